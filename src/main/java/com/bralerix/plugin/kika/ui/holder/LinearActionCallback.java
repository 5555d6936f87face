/*
 * Receives action-button taps from LinearItemHolder together with the tapped item.
 */
package com.bralerix.plugin.kika.ui.holder;

import android.view.View;

import com.bralerix.plugin.kika.model.app.Item;

public interface LinearActionCallback {
    void onAction(View view, Item item);
}
