/*
 * Shows an entry's items as a horizontal scrolling row of text items. The holder owns one
 * ItemListAdapter for its whole life, wired at construction to a ListItemClickBridge. A row tap
 * therefore travels through ListItemClickListener, then the adapter's listener, then the bridge,
 * and ends at this holder's onItemClick.
 */
package com.bralerix.plugin.kika.ui.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.kika.model.LayoutItemEntry;

public class ListItemHolder extends BaseItemHolder {
    public RecyclerView recyclerView;
    private ItemListAdapter adapter;

    public ListItemHolder(View itemView) {
        super(itemView);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
        adapter = new ItemListAdapter();
        adapter.setItemListener(new ListItemClickBridge(this));
    }

    public static View inflateView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.home_item_list, parent, false);
    }

    public static ListItemHolder create(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ListItemHolder(inflateView(inflater, parent, viewType));
    }

    @Override
    public void bind(LayoutItemEntry entry) {
        // Each bind copies the new items into the same adapter. It then sets a fresh horizontal
        // layout manager and the adapter on the RecyclerView.
        adapter.replaceItems(entry.getItems());
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

}
