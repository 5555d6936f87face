/*
 * Shows a one-column list of emoji items loaded from the API, leaving out those whose package is
 * already installed. onViewCreated builds the adapter and calls reload, which enqueues the
 * request, registers it with addRequest for cancelling in onDestroy and hands results to
 * EmojiLoadCallback; that callback calls addEmojis or shows the empty view. The emojis list feeds
 * both the adapter and onItemClick, so click positions index the filtered list.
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
import com.bralerix.plugin.kika.model.app.Emoji;
import com.bralerix.plugin.kika.model.app.EmojiList;
import com.bralerix.plugin.kika.model.app.ResultData;
import com.bralerix.plugin.kika.util.LayoutBuilder;
import com.bralerix.plugin.kika.util.LinkUtil;
import com.bralerix.plugin.kika.widget.UltimateRecyclerView;
import com.bralerix.plugin.kika.ui.home.EmojiItemClickCallback;
import com.bralerix.plugin.kika.ui.home.EmojiOnlineAdapter;
import com.bralerix.plugin.stats.StatReporter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class EmojiListFragment extends RecyclerFragment implements EmojiItemClickCallback {
    private EmojiOnlineAdapter emojiAdapter;
    /**
     * Each load that brings entries replaces the kept ones.
     */
    private List<Emoji> emojis = new LinkedList<>();

    /**
     * A null or empty result shows the empty text and keeps the previous entries. Otherwise only
     * entries whose pkgName is not installed are kept, e.g. 5 received with 2 installed leaves 3;
     * if all are installed the adapter gets an empty list and no empty text appears. synchronized
     * keeps two results from rebuilding the list at once.
     */
    final synchronized void addEmojis(List<Emoji> list) {
        if (list == null || list.size() == 0) {
            // getString needs an attached fragment, so the message is skipped once detached.
            if (getContext() != null) {
                showEmptyView(getString(R.string.empty_data));
            }
            return;
        }
        emojis.clear();
        for (Emoji emoji : list) {
            if (!LayoutBuilder.isPackageInstalled(emoji.pkgName)) {
                 emojis.add(emoji);
            }
        }
        // Without an adapter the filtered list is still kept, so clicks can index it, but nothing
        // is displayed.
        if (emojiAdapter != null) {
            emojiAdapter.setEmojis(emojis);
        }
    }

    @Override
    public void onItemClick(final View view, final int position) {
        // The size check ignores positions past the current list, such as one from before a reload
        // shortened it.
        if (emojis != null && emojis.size() > position) {
            LinkUtil.openUrl(getContext(), emojis.get(position).url);
            Map<String, String> values = new HashMap<>();
            values.put("n", emojis.get(position).name);
            values.put("i", String.valueOf(position));
            String value = "emoji_card";
            // Taps from an AppCompatImageButton are reported as download and taps on any other
            // view as emoji_card; both open the entry's url first.
            if (view instanceof AppCompatImageButton) {
                value = "download";
            }
            StatReporter.reportAndBind(getContext(), "emoji_online", value, "item", values);
        }
    }

    @Override
    protected void reload() {
        Call<ResultData<EmojiList>> call = ApiClient.getInstance().getApiService().getEmojis();
        call.enqueue(new EmojiLoadCallback(this));
        // Tracking the call lets RequestFragment cancel it in onDestroy.
        addRequest(call);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_recycler_view_layout, container, false);
        recyclerView = (UltimateRecyclerView) rootView.findViewById(R.id.recycler_view);
        // The parent tab's top offset goes on the inner RecyclerView so the list start clears it.
        applyTopPadding(recyclerView.getRecyclerView());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final GridLayoutManager glm = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(glm);
        emojiAdapter = new EmojiOnlineAdapter();
        emojiAdapter.setItemClickListener(this);
        recyclerView.setAdapter(emojiAdapter);
        // Progress stays up until the callback supplies entries or an empty message.
        recyclerView.showProgress();
        reload();
    }
}
