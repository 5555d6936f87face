/*
 * Forwards a click to the holder's onItemClick with the Item captured when this listener was
 * created, so each view reports its own item.
 */
package com.bralerix.plugin.kika.ui.holder;

import android.view.View;

import com.bralerix.plugin.kika.model.app.Item;

class ItemClickListener implements View.OnClickListener {
    final SingleItemHolder holder;
    final Item item;

    ItemClickListener(SingleItemHolder holder, Item item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.onItemClick(v, item);
    }
}
