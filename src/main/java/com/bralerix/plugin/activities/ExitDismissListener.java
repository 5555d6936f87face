package com.bralerix.plugin.activities;

import android.content.DialogInterface;

/**
 * A dismissed exit dialog starts the back-press count over.
 */
class ExitDismissListener implements DialogInterface.OnDismissListener {
    final MainActivity activity;

    ExitDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.backPressCount = 0;
    }
}
