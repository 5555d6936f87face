package com.bralerix.plugin.kika.ui.holder;

import android.view.View;

import com.bralerix.plugin.kika.model.app.Item;

/**
 * Sends action-button taps to the holder's actionListener, which is read at tap time.
 */
class LinearActionClickListener implements View.OnClickListener {
    final LinearItemHolder holder;

    final Item item;

    LinearActionClickListener(LinearItemHolder holder, Item item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        holder.actionListener.onAction(view, item);
    }
}
