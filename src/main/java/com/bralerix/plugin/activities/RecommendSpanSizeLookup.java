/*
 * Span sizes for a two-column grid, read from the adapter's view types.
 */
package com.bralerix.plugin.activities;

import android.support.v7.widget.GridLayoutManager;

/**
 * The header (view type 1) spans both columns; themes and the ad take one each.
 */
class RecommendSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final MainActivity activity;

    RecommendSpanSizeLookup(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        // For example, a header at position 0 returns 2 and fills its row, and the next two items
        // share the following row.
        return activity.recommendAdapter.getItemViewType(position) == 1 ? 2 : 1;
    }
}
