/*
 * Shows a two-column grid of sounds from the API, leaving out those whose package is already
 * installed. onViewCreated makes soundAdapter and calls reload, which enqueues the request, tracks
 * it for cancelling in onDestroy and routes results through SoundLoadCallback into addSounds. The
 * sounds list feeds both the adapter and onSoundClick, so click positions index the filtered
 * entries.
 */
package com.bralerix.plugin.kika.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.kika.api.ApiClient;
import retrofit2.Call;
import com.bralerix.plugin.kika.model.app.ResultData;
import com.bralerix.plugin.kika.model.app.Sound;
import com.bralerix.plugin.kika.model.app.SoundList;
import com.bralerix.plugin.kika.util.LayoutBuilder;
import com.bralerix.plugin.kika.util.LinkUtil;
import com.bralerix.plugin.kika.widget.UltimateRecyclerView;
import com.bralerix.plugin.kika.ui.home.OnSoundClickListener;
import com.bralerix.plugin.kika.ui.home.SoundAdapter;
import com.bralerix.plugin.stats.StatReporter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SoundListFragment extends RecyclerFragment implements OnSoundClickListener {
    private SoundAdapter soundAdapter;
    /**
     * Holds only entries whose package was not installed when the load arrived, in the order
     * received.
     */
    private List<Sound> sounds = new LinkedList<>();

    /**
     * A null or empty list shows the empty text. Results that arrive before soundAdapter exists
     * are dropped without being stored. Each load's entries replace the kept ones.
     */
    final synchronized void addSounds(List<Sound> list) {
        if (list == null || list.size() == 0) {
            // getString needs an attached fragment, so the message is skipped once detached.
            if (getContext() != null) {
                showEmptyView(getString(R.string.empty_data));
            }
        } else if (soundAdapter != null) {
            sounds.clear();
            for (Sound sound : list) {
                // e.g. 4 sounds received with 1 installed gives 3 entries; if all are installed
                // the adapter gets an empty list and no empty text appears.
                if (!LayoutBuilder.isPackageInstalled(sound.pkgName)) {
                    sounds.add(sound);
                }
            }
            soundAdapter.setSounds(sounds);
        }
    }

    @Override
    public void onSoundClick(final View view, final int position) {
        // Positions past the list, such as one from before a reload shortened it, are ignored.
        if (sounds != null && sounds.size() > position) {
            LinkUtil.openUrl(getContext(), sounds.get(position).url);
            Map<String, String> values = new HashMap<>();
            values.put("n", sounds.get(position).name);
            values.put("i", String.valueOf(position));
            String value = "sound_card";
            // A tap from an AppCompatImageButton is reported as download and any other as
            // sound_card; both open the sound's url first.
            if (view instanceof AppCompatImageButton) {
                value = "download";
            }
            StatReporter.reportAndBind(getContext(), "sound_online", value, "item", values);
        }
    }

    @Override
    protected void reload() {
        Call<ResultData<SoundList>> call = ApiClient.getInstance().getApiService().getSounds();
        call.enqueue(new SoundLoadCallback(this));
        // Tracked so RequestFragment cancels it in onDestroy.
        addRequest(call);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_recycler_view_layout, container, false);
        recyclerView = (UltimateRecyclerView) rootView.findViewById(R.id.recycler_view);
        // The parent tab's top offset goes on the inner RecyclerView.
        applyTopPadding(recyclerView.getRecyclerView());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final GridLayoutManager glm = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(glm);
        soundAdapter = new SoundAdapter();
        soundAdapter.setSoundListener(this);
        recyclerView.setAdapter(soundAdapter);
        // The adapter is set before reload runs, so addSounds has somewhere to put the result.
        recyclerView.showProgress();
        reload();
    }
}
