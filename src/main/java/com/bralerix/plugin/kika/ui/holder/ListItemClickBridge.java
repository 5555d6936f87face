/*
 * Adapts the adapter's ListItemCallback to ListItemHolder by forwarding each tapped row's view and
 * item to the holder's onItemClick.
 */
package com.bralerix.plugin.kika.ui.holder;

import android.view.View;

import com.bralerix.plugin.kika.model.app.Item;

class ListItemClickBridge implements ListItemCallback {

    final ListItemHolder holder;

    ListItemClickBridge(ListItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(View view, Item item) {
        holder.onItemClick(view, item);
    }

}
