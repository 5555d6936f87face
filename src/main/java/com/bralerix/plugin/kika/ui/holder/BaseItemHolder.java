/*
 * Base for home-list rows bound from a LayoutItemEntry. Subclasses implement bind and send their
 * clicks through onModelClick or onItemClick. These pass each click to the ItemListener when one
 * is set and drop it otherwise.
 */
package com.bralerix.plugin.kika.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bralerix.plugin.kika.model.LayoutItemEntry;
import com.bralerix.plugin.kika.model.app.Item;

public abstract class BaseItemHolder extends RecyclerView.ViewHolder {

    /**
     * May stay null; both forwarding methods check it first.
     */
    protected ItemListener listener;

    public BaseItemHolder(View v) {
        super(v);
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    public abstract void bind(LayoutItemEntry entry);

    public void onModelClick(View view, LayoutItemEntry model) {
        if(listener != null) {
            listener.onModelClick(view, model);
        }
    }

    public void onItemClick(View view, Item item) {
        if(listener != null) {
            listener.onItemClick(view, item);
        }
    }
}
