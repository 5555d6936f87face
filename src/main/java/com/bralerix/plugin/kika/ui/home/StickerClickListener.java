/*
 * Receives sticker clicks: onStickerClick for the action button, onViewClick for the card, both
 * with sticker indices.
 */
package com.bralerix.plugin.kika.ui.home;

import android.view.View;

import com.bralerix.plugin.kika.ui.holder.StickerHolder;

public interface StickerClickListener {
    void onStickerClick(StickerHolder holder, int position);

    void onViewClick(View view, int position);
}
