/*
 * Reports a tapped item along with its view. ItemListAdapter calls this from row taps.
 */
package com.bralerix.plugin.kika.ui.holder;

import android.view.View;

import com.bralerix.plugin.kika.model.app.Item;

public interface ListItemCallback {
    void onItemClick(View view, Item item);
}
