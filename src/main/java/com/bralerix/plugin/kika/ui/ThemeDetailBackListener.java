/*
 * Back click handler that starts the theme detail activity's container exit animation; the handler
 * does not close the screen itself.
 */
package com.bralerix.plugin.kika.ui;

import android.view.View;

class ThemeDetailBackListener implements View.OnClickListener {

    final ThemeDetailActivity activity;

    ThemeDetailBackListener(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.animateContainerOut();
    }
}
