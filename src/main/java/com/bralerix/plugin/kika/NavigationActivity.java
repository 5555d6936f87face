/*
 * Hosts a five-tab pager whose positions 0 to 4 mean home, theme, emoji, sticker and sound. That
 * order appears in three places that must stay aligned: tabColors, getTabTitle and
 * NavigationPagerAdapter.getItem. selectTab applies a position's colour, page, title and stat
 * report, and onCreate wires the views before calling it for the first tab.
 */
package com.bralerix.plugin.kika;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.kika.ui.BaseActivity;
import com.bralerix.plugin.stats.StatReporter;

public class NavigationActivity extends BaseActivity {
    private static final String TAG = NavigationActivity.class.getSimpleName( );
    

    private NavigationPagerAdapter pagerAdapter;
    
    CoordinatorLayout rootLayout;
    AppBarLayout appBarLayout;
    TabLayout tabLayout;
    Toolbar toolbar;
    ViewPager viewPager;
    
    /**
     * selectTab indexes this array by tab position, so a position outside 0 to 4 throws
     * ArrayIndexOutOfBoundsException there.
     */
    public static final int[] tabColors = {
            R.color.primary_color_home,
            R.color.primary_color_theme,
            R.color.primary_color_emoji,
            R.color.primary_color_sticker,
            R.color.primary_color_sound };
    
    /**
     * Positions outside 0 to 4 keep the initial value and get the home title.
     */
    static String getTabTitle(Context context, int position) {
        int resId = R.string.title_home;
        switch (position) {
            case 0:
                resId = R.string.title_home;
                break;
            case 1:
                resId = R.string.title_theme;
                break;
            case 2:
                resId = R.string.title_emoji;
                break;
            case 3:
                resId = R.string.title_sticker;
                break;
            case 4:
                resId = R.string.title_sound;
                break;
        }
        return context.getString(resId);
    }
    
    /**
     * The app bar and the status bar both take the tab's colour. For example, position 2 uses
     * primary_color_emoji and the emoji title.
     */
    void selectTab(int position) {
        appBarLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext( ), tabColors[position]));
        rootLayout.setStatusBarBackgroundColor(ContextCompat.getColor(getApplicationContext( ), tabColors[position]));
        viewPager.setCurrentItem(position);
        toolbar.setTitle(getTabTitle(this, position));
        StatReporter.reportWithExtra(this, "Fragment", "tab_change", "item", "n", getTabTitle(this, position));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        rootLayout = (CoordinatorLayout)findViewById(R.id.root_layout);
        viewPager = (ViewPager)findViewById(R.id.view_pager);
        appBarLayout = (AppBarLayout)findViewById(R.id.app_bar);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        tabLayout = (TabLayout)findViewById(R.id.tab_layout);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.md_nav_back);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        
        pagerAdapter = new NavigationPagerAdapter(this, getSupportFragmentManager( ), this);

        // Keeps one page on each side of the current one alive. Pages farther away are destroyed,
        // and FragmentStatePagerAdapter saves their state.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        // Must follow setAdapter, since the tabs are built from the adapter's count and
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new NavigationPageChangeListener(this));
                
        // select first tab
        selectTab(0);
    }

}
