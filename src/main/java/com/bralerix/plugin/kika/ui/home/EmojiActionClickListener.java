/*
 * Click listener for one emoji row's action button. It keeps the adapter, the holder and the
 * position from bind time, and it forwards each tap to the adapter's item click listener.
 */
package com.bralerix.plugin.kika.ui.home;

import android.view.View;

import com.bralerix.plugin.kika.ui.holder.EmojiHolder;

class EmojiActionClickListener implements View.OnClickListener {
    final EmojiOnlineAdapter adapter;
    final EmojiHolder holder;
    final int position;

    EmojiActionClickListener(EmojiOnlineAdapter adapter, EmojiHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Passes the action button as the view, letting the callback tell it apart from a
        // container tap.
        adapter.itemClickListener.onItemClick(holder.actionButton, position);
    }
}
