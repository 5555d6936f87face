/*
 * Click handler for a designer title row's more view: it passes the tapped view and the entry
 * captured at creation to the holder's onModelClick, so each click reports its own row.
 */
package com.bralerix.plugin.kika.ui;

import android.view.View;

import com.bralerix.plugin.kika.model.LayoutItemEntry;

class DesignerMoreClickListener implements View.OnClickListener {
    final DesignerTitleViewHolder holder;
    final LayoutItemEntry item;
    DesignerMoreClickListener(DesignerTitleViewHolder holder, LayoutItemEntry item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.onModelClick(v, item);
    }
}
