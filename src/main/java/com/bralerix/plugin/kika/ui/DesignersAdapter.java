/*
 * Adapter for the designers screen that reuses the home feed adapter and overrides only holder
 * creation, so view type 2 rows inflate a designer-specific title layout and holder; binding stays
 * with the parent.
 */
package com.bralerix.plugin.kika.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.kika.ui.home.HomeItemAdapter;

class DesignersAdapter extends HomeItemAdapter {
    final DesignersActivity activity;
    DesignersAdapter(DesignersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The parent's binding covers the designer title holder because it is a BaseItemHolder,
        // which the parent binds with its entry and gives a listener.
        super.onBindNormalViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // title rows use the designer-specific layout
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.item_designers_title, parent, false);
            holder = new DesignerTitleViewHolder(view);
        } else {
            // Every other view type falls back to the parent's switch.
            holder = super.onCreateNormalViewHolder(inflater, parent, viewType);
        }
        return holder;
    }
}
