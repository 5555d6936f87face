/*
 * Forwards a sound row's action-button click to the adapter's sound listener with the button and
 * row position.
 */
package com.bralerix.plugin.kika.ui.home;

import android.view.View;

import com.bralerix.plugin.kika.ui.holder.SoundHolder;

class SoundActionClickListener implements View.OnClickListener {
    final SoundAdapter owner;
    final SoundHolder holder;
    final int position;

    SoundActionClickListener(SoundAdapter ref, SoundHolder holder, int position) {
        owner = ref;
        this.holder = holder;
        this.position = position;

    }

    @Override
    public void onClick(View v) {
        // The position is the one captured when the row was bound.
        owner.soundListener.onSoundClick(holder.actionButton, position);
    }
}
