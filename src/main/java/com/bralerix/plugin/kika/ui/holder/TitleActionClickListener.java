/*
 * Forwards a click on a title row's "more" action to the holder's onModelClick with the section
 * entry, which reaches the ItemListener if one is set.
 */
package com.bralerix.plugin.kika.ui.holder;

import android.view.View;

import com.bralerix.plugin.kika.model.LayoutItemEntry;

class TitleActionClickListener implements View.OnClickListener {
    final TitleHolder holder;
    final LayoutItemEntry model;

    TitleActionClickListener(TitleHolder holder, LayoutItemEntry model) {

        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {

        holder.onModelClick(v, model);
    }
}
