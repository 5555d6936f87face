/*
 * Click handler holding the full-screen ad activity; a click on any view it is set on finishes
 * that activity.
 */
package com.bralerix.plugin.activities;

import android.view.View;

/**
 * The close button of the full-screen ad.
 */
class CancelClickListener implements View.OnClickListener {
    final FacebookInterstitialActivity activity;

    CancelClickListener(FacebookInterstitialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
