/*
 * Sets span widths for the home grid: slider entries take one span and every other entry fills the
 * row, e.g. in the two-column grid two sliders sit side by side while any other entry takes both
 * columns.
 */
package com.bralerix.plugin.kika.ui.fragment;

import android.support.v7.widget.GridLayoutManager;

class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final HomeFragment owner;
    final GridLayoutManager layoutManager;

    HomeSpanSizeLookup(HomeFragment fragment, GridLayoutManager lm) {
        this.owner = fragment;
        this.layoutManager = lm;
    }

    @Override
    public int getSpanSize(int position) {
        final boolean isSlider = owner.adapter.isSliderType(position);
        if (isSlider) {
            return 1;
        } else {
            return layoutManager.getSpanCount();
        }
    }
}
