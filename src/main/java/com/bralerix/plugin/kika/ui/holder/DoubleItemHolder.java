/*
 * Binds an entry's first item to a left SingleThemeView and, when there is a second item, binds
 * that one to a right view. Each slot gets two small listener objects that hold this holder and
 * their item. Plain taps call the holder's onItemClick. Action taps go through actionListener,
 * which those listeners read when tapped. create inflates the double-item layout and wraps it, and
 * bind may run again on the same holder when it is reused.
 */
package com.bralerix.plugin.kika.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.kika.model.LayoutItemEntry;
import com.bralerix.plugin.kika.model.app.Item;
import com.bralerix.plugin.kika.widget.SingleThemeView;

/**
 * Shows the first one or two items of an entry side by side. Plain taps go to onItemClick and
 * action taps go to actionListener.
 */
public class DoubleItemHolder extends BaseItemHolder {
    DoubleActionCallback actionListener;
    SingleThemeView leftItem;
    SingleThemeView rightItem;

    public DoubleItemHolder(View itemView) {
        super(itemView);
        leftItem = (SingleThemeView) itemView.findViewById(R.id.left_item);
        rightItem = (SingleThemeView) itemView.findViewById(R.id.right_item);
    }

    public static View inflateView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.home_item_double, parent, false);
    }

    public static DoubleItemHolder create(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new DoubleItemHolder(inflateView(inflater, parent, viewType));
    }

    @Override
    public void bind(LayoutItemEntry entry) {
        // A null entry returns early and leaves the views as an earlier bind set them.
        if (entry == null) {
            return;
        }
        // The entry must hold at least one item, since the left slot always reads index 0.
        Item leftItemData = entry.getItems().get(0);
        leftItem.setTitle(leftItemData.name);
        leftItem.setImage(leftItemData.image);
        leftItem.setOnClickListener(new DoubleLeftClickListener(this, leftItemData));
        leftItem.setOnActionClickListener(new DoubleLeftActionListener(this, leftItemData));

        // Hide the right slot when the entry holds only one item
        if (entry.getItems().size() < 2) {
            // INVISIBLE keeps the slot's layout space, so the left item keeps its width. The else
            // branch sets VISIBLE again because a reused holder may still be hidden from an
            // earlier one-item entry.
            rightItem.setVisibility(View.INVISIBLE);
        } else {
            rightItem.setVisibility(View.VISIBLE);
            final Item rightItemData = entry.getItems().get(1);
            rightItem.setTitle(rightItemData.name);
            rightItem.setImage(rightItemData.image);
            rightItem.setOnClickListener(new DoubleRightClickListener(this, rightItemData));
            rightItem.setOnActionClickListener(new DoubleRightActionListener(this, rightItemData));
        }
    }

    public void setListener(DoubleActionCallback listener) {
        this.actionListener = listener;
    }
}
