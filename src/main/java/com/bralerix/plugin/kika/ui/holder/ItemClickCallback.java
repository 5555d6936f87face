/*
 * Callback that receives the clicked view and the Item tied to it.
 */
package com.bralerix.plugin.kika.ui.holder;

import android.view.View;

import com.bralerix.plugin.kika.model.app.Item;

public interface ItemClickCallback {

    void onItemClick(View view, Item item);
}
