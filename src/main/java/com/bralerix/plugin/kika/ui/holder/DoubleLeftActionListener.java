package com.bralerix.plugin.kika.ui.holder;

import android.view.View;

import com.bralerix.plugin.kika.model.app.Item;
import com.bralerix.plugin.kika.widget.SingleThemeView;

class DoubleLeftActionListener implements SingleThemeView.OnActionClickListener {
    final DoubleItemHolder holder;

    final Item item;

    DoubleLeftActionListener(DoubleItemHolder holder, Item item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // actionListener is read at tap time, so a callback set after binding still works. Taps
        // made before it is set are dropped.
        if (holder.actionListener != null) {
            holder.actionListener.onAction(view, item);
        }
    }
}
