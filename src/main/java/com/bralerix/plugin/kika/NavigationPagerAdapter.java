/*
 * Supplies the five tab fragments and their titles for the navigation pager.
 * FragmentStatePagerAdapter calls getItem only when a page has no live fragment. getPageTitle
 * feeds the TabLayout through NavigationActivity.getTabTitle, so the tab titles match the toolbar.
 */
package com.bralerix.plugin.kika;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.bralerix.plugin.kika.ui.fragment.BaseFragment;
import com.bralerix.plugin.kika.ui.fragment.EmojiTabFragment;
import com.bralerix.plugin.kika.ui.fragment.HomeFragment;
import com.bralerix.plugin.kika.ui.fragment.SoundTabFragment;
import com.bralerix.plugin.kika.ui.fragment.StickerTabFragment;
import com.bralerix.plugin.kika.ui.fragment.ThemeTabFragment;

class NavigationPagerAdapter extends FragmentStatePagerAdapter  {
    
    final NavigationActivity activity;
    private FragmentManager fragmentManager;
    private Context context;
    
    public NavigationPagerAdapter(NavigationActivity activity, final FragmentManager fragmentManager, final Context context) {
    	super(fragmentManager);
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    /**
     * Fixed at five to match tabColors and the getTabTitle cases. Raising it without extending
     * both would make selectTab throw for the new position.
     */
    @Override
    public int getCount() {
        return 5;
    }
    
    /**
     * Each call builds a new fragment. Positions outside 0 to 4 fall back to HomeFragment,
     * matching the home title that getTabTitle gives them.
     */
    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment;
        switch (position) {
            case 0:
                fragment = HomeFragment.newInstance();
                break;
            case 1:
                fragment = ThemeTabFragment.newInstance();
                break;
            case 2:
                fragment = EmojiTabFragment.newInstance();
                break;
            case 3:
                fragment = StickerTabFragment.newInstance();
                break;
            case 4:
                fragment = SoundTabFragment.newInstance();
                break;
            default:
                fragment = HomeFragment.newInstance();
                
        }
        return fragment;
    }

    @Override
	public CharSequence getPageTitle(int position) {
		// context is the activity passed in from onCreate, so the titles come from its resources.
		return NavigationActivity.getTabTitle(context, position);
	}
}
