/*
 * Category tab whose content is a StickerListFragment, made anew each time the tab's view is
 * created.
 */
package com.bralerix.plugin.kika.ui.fragment;

public class StickerTabFragment extends AbstractCategoryFragment {
    public static StickerTabFragment newInstance() {
        return new StickerTabFragment();
    }

    @Override
    protected RequestFragment createContentFragment() {
        return new StickerListFragment();
    }
}
