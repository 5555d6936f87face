/*
 * Click handler holding the home activity; whichever view is clicked, the activity is finished.
 */
package com.bralerix.plugin.activities;

import android.view.View;

/**
 * The exit button of the exit ad dialog closes the home screen.
 */
class ExitButtonClickListener implements View.OnClickListener {
    final MainActivity activity;

    ExitButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
