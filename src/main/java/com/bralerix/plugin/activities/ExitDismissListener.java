/*
 * Dismiss callback holding the home activity; it finishes the activity however the dialog was
 * dismissed, by Back, by the exit button or by a dismiss call.
 */
package com.bralerix.plugin.activities;

import android.content.DialogInterface;

/**
 * A dismissed exit dialog closes the home screen: the second Back reaches the dialog, which is in
 * front, and cancels it.
 */
class ExitDismissListener implements DialogInterface.OnDismissListener {
    final MainActivity activity;

    ExitDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
