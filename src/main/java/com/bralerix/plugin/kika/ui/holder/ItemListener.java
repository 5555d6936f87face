/*
 * Receives clicks from BaseItemHolder rows, either for a whole LayoutItemEntry or for a single
 * Item within it.
 */
package com.bralerix.plugin.kika.ui.holder;

import android.view.View;

import com.bralerix.plugin.kika.model.LayoutItemEntry;
import com.bralerix.plugin.kika.model.app.Item;

public interface ItemListener {

    void onModelClick(View view, LayoutItemEntry model);

    void onItemClick(View view, Item item);
}
