/*
 * Forwards a sticker action-button click to the adapter's listener.
 */
package com.bralerix.plugin.kika.ui.home;

import android.view.View;

import com.bralerix.plugin.kika.ui.holder.StickerHolder;

class StickerActionClickListener implements View.OnClickListener {
    final StickerAdapter owner;
    final StickerHolder holder;

    StickerActionClickListener(StickerAdapter ref, StickerHolder holder) {
        owner = ref;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time; row 0 is the banner, so layout position 3 becomes
        // sticker index 2.
        int position = holder.getLayoutPosition();
        owner.stickerListener.onStickerClick(holder, position - 1);
    }
}
