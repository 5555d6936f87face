/*
 * Row click handler that passes the holder's container view and the position captured at bind time
 * to the adapter's item-click callback.
 */
package com.bralerix.plugin.kika.ui.home;

import android.view.View;

import com.bralerix.plugin.kika.ui.holder.EmojiHolder;

class EmojiItemClickListener implements View.OnClickListener {
    final EmojiOnlineAdapter adapter;
    final EmojiHolder holder;
    final int position;

    EmojiItemClickListener(EmojiOnlineAdapter adapter, EmojiHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The callback is read when the click happens, so a later setItemClickListener also
        // applies to rows that are already bound.
        adapter.itemClickListener.onItemClick(holder.container, position);
    }
}
