/*
 * Category tab whose content is a new OnlineThemeFragment, made each time the tab's view is
 * created.
 */
package com.bralerix.plugin.kika.ui.fragment;

public class ThemeTabFragment extends AbstractCategoryFragment {
    public static ThemeTabFragment newInstance() {
        return new ThemeTabFragment();
    }

    @Override
    protected RequestFragment createContentFragment() {
        return new OnlineThemeFragment();
    }
}
