/*
 * Forwards a click on a banner image to its holder's onItemClick with the item captured at bind
 * time, which reaches the ItemListener if one is set.
 */
package com.bralerix.plugin.kika.ui.holder;

import android.view.View;

import com.bralerix.plugin.kika.model.app.Item;

class BannerImageClickListener implements View.OnClickListener {

    final BannerHolder holder;
    final Item item;

    BannerImageClickListener(BannerHolder holder, Item item) {

        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        holder.onItemClick(v, item);
    }
}
