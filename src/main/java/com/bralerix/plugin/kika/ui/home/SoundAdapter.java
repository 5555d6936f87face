/*
 * Adapter for the online sound list. It copies sounds into a private list and binds each to a
 * holder from the sound item layout. It wires the action button and container to listeners that
 * call the shared sound listener with the bound position.
 */
package com.bralerix.plugin.kika.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.kika.model.app.Sound;
import com.bralerix.plugin.kika.ui.holder.SoundHolder;
import com.bralerix.plugin.kika.widget.AutoMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SoundAdapter extends AutoMoreRecyclerView.Adapter {
    private final Object lock = new Object();
    private List<Sound> sounds = new ArrayList<>();
    OnSoundClickListener soundListener;

    public void setSoundListener(OnSoundClickListener l) {
        this.soundListener = l;
    }

    /**
     * Replaces the contents of its own list instead of keeping the caller's list, so later changes
     * to the argument are not seen; the argument must not be null.
     */
    public void setSounds(List<Sound> sounds) {
        synchronized (lock) {
            this.sounds.clear();
            this.sounds.addAll(sounds);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getNormalItemCount() {
        return sounds == null ? 0 : sounds.size();
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null
                || sounds == null
                || position >= sounds.size()) {
            return;
        }
        Sound sound = sounds.get(position);
        SoundHolder soundHolder = (SoundHolder) holder;
        soundHolder.bind(sound);
        // Rows bound while no listener is set get no new click handlers, so set it before data
        // arrives.
        if (soundListener != null) {
            soundHolder.actionButton.setOnClickListener(new SoundActionClickListener(this, soundHolder, position));
            soundHolder.container.setOnClickListener(new SoundItemClickListener(this, soundHolder, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.sound_online_item, parent, false);
        return new SoundHolder(view);
    }
}
