/*
 * One-method interface; implementers get both the tapped view and its item.
 */
package com.bralerix.plugin.kika.ui.holder;

import android.view.View;

import com.bralerix.plugin.kika.model.app.Item;

/**
 * Receives action-button taps from either slot of a DoubleItemHolder.
 */
public interface DoubleActionCallback {
    void onAction(View view, Item item);
}
