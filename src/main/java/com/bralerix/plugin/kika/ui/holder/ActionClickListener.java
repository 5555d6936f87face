/*
 * Forwards a theme action click to the holder's action listener, passing the item captured when
 * this listener was created.
 */
package com.bralerix.plugin.kika.ui.holder;

import android.view.View;

import com.bralerix.plugin.kika.model.app.Item;
import com.bralerix.plugin.kika.widget.SingleThemeView;

class ActionClickListener implements SingleThemeView.OnActionClickListener {

    final SingleItemHolder holder;
    final Item item;

    ActionClickListener(SingleItemHolder holder, Item item) {

        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {

        // Nothing happens while actionListener is null.
        if (null != holder.actionListener) {
            // The listener is read from the holder at click time, so one assigned after this
            // object was built is still used.
            holder.actionListener.onItemClick(view, item);
        }
    }
}
