package com.bralerix.plugin;

import static org.junit.Assert.assertArrayEquals;

import com.emoji.ikeyboard.theme.palm.R;

import org.junit.Test;

/**
 * UltimateRecyclerView reads its attributes by position: 0 padding ... 7 empty view.
 */
public class PluginStyleableTest {

    @Test
    public void ultimateRecyclerViewAttributesKeepTheirIndexes() {
        assertArrayEquals(new int[] {0, 1, 2, 3, 4, 5, 6, 7}, new int[] {
                R.styleable.UltimateRecyclerView_urv0_padding,
                R.styleable.UltimateRecyclerView_urv1_paddingTop,
                R.styleable.UltimateRecyclerView_urv2_paddingBottom,
                R.styleable.UltimateRecyclerView_urv3_paddingLeft,
                R.styleable.UltimateRecyclerView_urv4_paddingRight,
                R.styleable.UltimateRecyclerView_urv5_swipeRefresh,
                R.styleable.UltimateRecyclerView_urv6_clipToPadding,
                R.styleable.UltimateRecyclerView_urv7_emptyView});
    }
}
