/*
 * Category tab whose content is a SoundListFragment, made anew each time the tab's view is
 * created.
 */
package com.bralerix.plugin.kika.ui.fragment;

public class SoundTabFragment extends AbstractCategoryFragment {
    public static SoundTabFragment newInstance() {
        return new SoundTabFragment();
    }

    @Override
    protected RequestFragment createContentFragment() {
        return new SoundListFragment();
    }
}
