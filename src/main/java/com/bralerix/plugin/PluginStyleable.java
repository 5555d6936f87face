package com.bralerix.plugin;

import com.emoji.ikeyboard.theme.palm.R;

/**
 * Attribute sets read by index. The order of each array is the order its reader indexes it.
 */
public final class PluginStyleable {

    /**
     * 0 padding, 1 paddingTop, 2 paddingBottom, 3 paddingLeft, 4 paddingRight, 5 swipe refresh
     * enabled, 6 clipToPadding, 7 empty view layout.
     */
    public static final int[] UltimateRecyclerView = R.styleable.UltimateRecyclerView;
}
