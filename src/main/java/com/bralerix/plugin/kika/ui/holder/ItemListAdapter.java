/*
 * Feeds a list of items into a RecyclerView, one text row per item. replaceItems copies the given
 * items into the adapter's own list and redraws every row. Each bound row's text gets a
 * ListItemClickListener, which reports taps through the listener field and reads it at tap time.
 */
package com.bralerix.plugin.kika.ui.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.kika.model.app.Item;

import java.util.ArrayList;
import java.util.List;

class ItemListAdapter extends RecyclerView.Adapter {
    ListItemCallback listener;
    private List<Item> items = null;

    public ItemListAdapter() {
        items = new ArrayList<Item>();
    }

    public ItemTextHolder createTextHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.home_item_list_textview_item, parent, false);
        return new ItemTextHolder(view);
    }

    public void bindTextHolder(ItemTextHolder holder, int index) {
        if (items == null || index > items.size()) {
            return;
        }
        final Item item = items.get(index);
        holder.textView.setText(item.name);
        holder.textView.setOnClickListener(new ListItemClickListener(this, item));
    }

    public void setItemListener(ListItemCallback listener) {
        this.listener = listener;
    }

    public void replaceItems(List<Item> newItems) {
        // Clearing and then adding copies the items, so later changes to the caller's list don't
        // show until the next replaceItems call. notifyDataSetChanged then rebinds the visible
        // rows.
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (items == null ? 0 : items.size());
    }

    @Override
    public int getItemViewType(int position) {
        // This always returns the default type, so every row is one kind. That is why
        // onCreateViewHolder always builds a text holder and onBindViewHolder can cast to
        // ItemTextHolder.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int pos) {
        bindTextHolder((ItemTextHolder) h, pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTextHolder(parent, viewType);
    }
}
