/*
 * Forwards a sticker card click to the adapter's listener as onViewClick with the card view.
 */
package com.bralerix.plugin.kika.ui.home;

import android.view.View;

import com.bralerix.plugin.kika.ui.holder.StickerHolder;

class StickerItemClickListener implements View.OnClickListener {
    final StickerAdapter owner;
    final StickerHolder holder;

    StickerItemClickListener(StickerAdapter ref, StickerHolder holder) {
        owner = ref;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Read at click time and shifted past the banner row, so layout position 1 is sticker 0.
        int position = holder.getLayoutPosition();
        owner.stickerListener.onViewClick(holder.card, position - 1);
    }
}
