/*
 * Category tab whose content is an EmojiListFragment, made anew each time the tab's view is
 * created.
 */
package com.bralerix.plugin.kika.ui.fragment;

public class EmojiTabFragment extends AbstractCategoryFragment {

    public static EmojiTabFragment newInstance() {
        return new EmojiTabFragment();
    }

    @Override
    protected RequestFragment createContentFragment() {
        return new EmojiListFragment();
    }
}
