/*
 * Gives slider-type positions a single grid span and all other positions the layout manager's full
 * span count, asking the fragment's adapter about each position.
 */
package com.bralerix.plugin.kika.ui.fragment;

import android.support.v7.widget.GridLayoutManager;

class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final OnlineThemeFragment fragment;
    final GridLayoutManager layoutManager;

    GridSpanSizeLookup(OnlineThemeFragment fragment, GridLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        return fragment.adapter.isSliderType(position) ? 1 : layoutManager.getSpanCount();
    }
}
