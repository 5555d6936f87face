/*
 * Page-change callback that passes the selected page index to the navigation activity, keeping
 * tabs and pager in step; the other page events keep their empty defaults.
 */
package com.bralerix.plugin.kika;

import android.support.v4.view.ViewPager;

/**
 * A swipe to another page selects its tab the same way a tap does.
 */
class NavigationPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final NavigationActivity activity;

    NavigationPageChangeListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectTab(position);
    }
}
