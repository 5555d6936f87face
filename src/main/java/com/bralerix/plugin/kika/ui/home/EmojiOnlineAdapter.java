/*
 * Adapter for the online emoji list. setEmojis replaces the list contents under a lock and
 * refreshes every row. Binding fills each EmojiHolder and, when an item-click callback is set,
 * attaches action and row click handlers that carry the row's position. Every row inflates the
 * same emoji_online_item layout, whatever its view type.
 */
package com.bralerix.plugin.kika.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.kika.model.app.Emoji;
import com.bralerix.plugin.kika.ui.holder.EmojiHolder;
import com.bralerix.plugin.kika.widget.AutoMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class EmojiOnlineAdapter extends AutoMoreRecyclerView.Adapter {
    private final Object lock = new Object();
    private List<Emoji> emojis = new ArrayList<>();
    EmojiItemClickCallback itemClickListener;

    public void setItemClickListener(EmojiItemClickCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setEmojis(List<Emoji> emojis) {
        synchronized (lock) {
            this.emojis.clear();
            // The entries are copied into the adapter's own list, so later changes to the caller's
            // list do not show; a null argument throws after the old entries have been cleared.
            this.emojis.addAll(emojis);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getNormalItemCount() {
        return emojis == null ? 0 : emojis.size();
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A position at or past the list size binds nothing; for example, position 5 with five
        // emojis returns early.
        if (holder == null || emojis == null || position >= emojis.size()) {
            return;
        }
        Emoji emoji = emojis.get(position);
        EmojiHolder emojiHolder = (EmojiHolder) holder;
        emojiHolder.bind(emoji);

        // With no callback set, no handlers are attached, so a recycled holder keeps any handlers
        // it got from an earlier bind.
        if (itemClickListener != null) {
            emojiHolder.actionButton.setOnClickListener(new EmojiActionClickListener(this, emojiHolder, position));
            emojiHolder.container.setOnClickListener(new EmojiItemClickListener(this, emojiHolder, position));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.emoji_online_item, parent, false);
        return new EmojiHolder(view);
    }
}
