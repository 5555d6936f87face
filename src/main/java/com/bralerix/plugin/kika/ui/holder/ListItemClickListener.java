/*
 * Attached to one row's text. On a tap it reads the adapter's current listener and reports the
 * row's item if one is set, and otherwise it ignores the tap.
 */
package com.bralerix.plugin.kika.ui.holder;

import android.view.View;

import com.bralerix.plugin.kika.model.app.Item;

class ListItemClickListener implements View.OnClickListener {
    final ItemListAdapter adapter;

    final Item item;

    ListItemClickListener(ItemListAdapter adapter, Item item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(view, item);
        }
    }
}
