/*
 * Forwards a tap to the holder's onItemClick with the item captured at bind time.
 * LinearItemHolder.bind sets it as the card's listener.
 */
package com.bralerix.plugin.kika.ui.holder;

import android.view.View;

import com.bralerix.plugin.kika.model.app.Item;

class LinearImageClickListener implements View.OnClickListener {
    final LinearItemHolder holder;

    final Item item;

    LinearImageClickListener(LinearItemHolder holder, Item item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.onItemClick(v, item);
    }
}
