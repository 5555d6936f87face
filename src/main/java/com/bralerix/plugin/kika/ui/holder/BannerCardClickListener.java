/*
 * Forwards a click on a banner card to its holder's onModelClick with the layout entry captured at
 * bind time, which reaches the ItemListener if one is set.
 */
package com.bralerix.plugin.kika.ui.holder;

import android.view.View;

import com.bralerix.plugin.kika.model.LayoutItemEntry;

class BannerCardClickListener implements View.OnClickListener {
    final BannerHolder holder;
    final LayoutItemEntry model;

    BannerCardClickListener(BannerHolder holder, LayoutItemEntry model) {

        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {

        holder.onModelClick(v, model);
    }
}
