/*
 * Makes the toolbar's navigation arrow act like the system back key by calling the activity's
 * onBackPressed.
 */
package com.bralerix.plugin.kika;

import android.view.View;

class NavigationClickListener implements View.OnClickListener {

    final NavigationActivity activity;

    NavigationClickListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
