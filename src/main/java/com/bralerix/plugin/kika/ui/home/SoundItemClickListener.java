/*
 * Forwards a click on a sound row's container to the adapter's sound listener with the container
 * and row position.
 */
package com.bralerix.plugin.kika.ui.home;

import android.view.View;

import com.bralerix.plugin.kika.ui.holder.SoundHolder;

class SoundItemClickListener implements View.OnClickListener {
    final SoundAdapter owner;
    final SoundHolder holder;
    final int position;

    SoundItemClickListener(SoundAdapter ref, SoundHolder holder, int position) {
        owner = ref;
        this.holder = holder;
        this.position = position;

    }

    @Override
    public void onClick(View v) {
        // Uses the position captured at bind.
        owner.soundListener.onSoundClick(holder.container, position);
    }
}
