/*
 * Callback for a tap on an emoji list row, given the row's view and its adapter position.
 */
package com.bralerix.plugin.kika.ui.home;

import android.view.View;

public interface EmojiItemClickCallback {
    void onItemClick(View view, int position);
}
