/*
 * Binds an entry's first item to one SingleThemeView: its title, its image, a click listener and
 * an action listener, each given this holder and the item. setListener stores an ItemClickCallback
 * in actionListener, and setRatio passes a ratio to the view. create inflates the single-item
 * layout and wraps it.
 */
package com.bralerix.plugin.kika.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.kika.model.LayoutItemEntry;
import com.bralerix.plugin.kika.model.app.Item;
import com.bralerix.plugin.kika.widget.SingleThemeView;

public class SingleItemHolder extends BaseItemHolder {
    ItemClickCallback actionListener;
    SingleThemeView view;

    public SingleItemHolder(View itemView) {
        super(itemView);
        this.view = (SingleThemeView) itemView.findViewById(R.id.item);
    }

    public static View inflateView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.home_item_single, parent, false);
    }

    public static SingleItemHolder create(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new SingleItemHolder(inflateView(inflater, parent, viewType));
    }

    public void setRatio(float ratio) {
        // view is null when the layout has no view with id item, and in that case the ratio is
        // ignored.
        if (view != null) {
            view.setRatio(ratio);
        }
    }

    @Override
    public void bind(LayoutItemEntry entry) {
        // A null entry returns early and leaves the views as the last bind set them. Any other
        // entry needs at least one item.
        if (entry == null) {
            return;
        }
        Item item = entry.getItems().get(0);
        view.setTitle(item.name);
        view.setImage(item.image);
        view.setOnClickListener(new ItemClickListener(this, item));
        view.setOnActionClickListener(new ActionClickListener(this, item));
    }

    public void setListener(ItemClickCallback listener) {
        this.actionListener = listener;
    }
}
