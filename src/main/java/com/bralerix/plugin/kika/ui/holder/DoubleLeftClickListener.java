/*
 * Forwards a tap on the left slot to the holder's onItemClick, passing the item captured when
 * DoubleItemHolder.bind created this listener.
 */
package com.bralerix.plugin.kika.ui.holder;

import android.view.View;

import com.bralerix.plugin.kika.model.app.Item;

class DoubleLeftClickListener implements View.OnClickListener {
    final DoubleItemHolder holder;

    final Item item;

    DoubleLeftClickListener(DoubleItemHolder holder, Item item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.onItemClick(v, item);
    }
}
