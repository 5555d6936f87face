/*
 * Shows a one-column list of banners and recommended stickers, leaving out stickers already in
 * StickerCache, and starts a sticker's download when tapped. reload enqueues a banner request and
 * a sticker request side by side; BannerCallback and StickerCallback deliver their results, the
 * sticker side ending in addStickers. The stickers list is shared by addStickers and both click
 * handlers, which index it by adapter position. Banner cycling runs only between onResume and
 * onPause.
 */
package com.bralerix.plugin.kika.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.kika.api.ApiClient;
import retrofit2.Call;
import com.bralerix.plugin.kika.download.DownloadItem;
import com.bralerix.plugin.kika.download.DownloadManager;
import com.bralerix.plugin.kika.model.app.BannerList;
import com.bralerix.plugin.kika.model.app.ResultData;
import com.bralerix.plugin.kika.model.app.Sticker;
import com.bralerix.plugin.kika.model.app.StickerList;
import com.bralerix.plugin.kika.sticker.StickerCache;
import com.bralerix.plugin.kika.sticker.StickerDownloadListener;
import com.bralerix.plugin.kika.sticker.StickerNavigator;
import com.bralerix.plugin.kika.ui.holder.StickerHolder;
import com.bralerix.plugin.kika.util.LinkUtil;
import com.bralerix.plugin.kika.widget.UltimateRecyclerView;
import com.bralerix.plugin.kika.ui.home.StickerAdapter;
import com.bralerix.plugin.kika.ui.home.StickerClickListener;
import com.bralerix.plugin.stats.StatReporter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class StickerListFragment extends RecyclerFragment implements StickerClickListener {
    StickerAdapter stickerAdapter;
    private List<Sticker> stickers = new LinkedList<>();

    /**
     * Null or empty input shows the empty text and keeps the old list, and without an adapter the
     * result is dropped. Otherwise the list is rebuilt from stickers not in the local cache, e.g.
     * 6 received with 2 cached leaves 4, and each kept sticker has hasDownload reset to false.
     */
    final synchronized void addStickers(List<Sticker> list) {
        if (list == null || list.size() == 0) {
            if (getContext() != null) {
                showEmptyView(getString(R.string.empty_data));
            }
        } else if (stickerAdapter != null) {
            List<Sticker> localStickers = StickerCache.getInstance().loadStickers();
            stickers.clear();
            for (Sticker sticker : list) {
                // Matching uses Sticker's equals against the cached stickers.
                if (!localStickers.contains(sticker)) {
                    sticker.hasDownload = false;
                    stickers.add(sticker);
                }
            }
            stickerAdapter.setStickers(stickers);
        }
    }

    @Override
    public void onViewClick(final View view, final int position) {
        // position must come from the current stickers list; it is not range-checked.
        Sticker sticker = stickers.get(position);
        StickerNavigator.openDetail(getContext(), sticker, position);
        StatReporter.reportWithExtra(getContext(), "sticker_recommend", "details", "item", "name", sticker.name);
    }

    @Override
    public void onStickerClick(final StickerHolder holder, final int position) {
        Sticker sticker = stickers.get(position);
        // A sticker already marked downloaded ignores the tap and reports nothing.
        if (sticker.hasDownload) {
            return;
        }

        Map<String, String> extras = new HashMap<>();
        extras.put("name", sticker.name);
        extras.put("index", String.valueOf(position));
        StatReporter.reportAndBind(getContext(), "sticker_recommend", "download_click", "item", extras);

        DownloadItem item = null;
        // Channel type 5 opens its jump target instead of downloading
        if (sticker.channelType == 5) {
            LinkUtil.openJumpTarget(getContext(), sticker.jumpTarget);
        } else {
            item = Sticker.newDownloader(getContext(), sticker);
        }
        // item is null on the jump-target path or when newDownloader yields none, so only real
        // downloads reach the manager; listener, tag, priority, state and holder are all set
        // before submit.
        if (item != null) {
            item.addListener(new StickerDownloadListener());
            item.getInfo().setTag(sticker);
            item.setPriority(1);
            item.setState(1);
            item.setHolder(holder);
            DownloadManager.getInstance().submit(item);
        }
    }

    @Override
    protected void reload() {
        // The two requests are independent, so either may finish first; both are tracked and
        // cancelled in onDestroy.
        Call<ResultData<BannerList>> bannerCall = ApiClient.getInstance().getApiService().getBanners();
        bannerCall.enqueue(new BannerCallback(this));
        addRequest(bannerCall);

        Call<ResultData<StickerList>> stickerCall = ApiClient.getInstance().getApiService().getStickers();
        stickerCall.enqueue(new StickerCallback(this));
        addRequest(stickerCall);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_recycler_view_layout, container, false);
        recyclerView = (UltimateRecyclerView) rootView.findViewById(R.id.recycler_view);
        applyTopPadding(recyclerView.getRecyclerView());
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // stickerAdapter is made in onViewCreated, which runs before onResume and onPause, so
        // these calls find it.
        stickerAdapter.stopBannerCycles();
    }

    @Override
    public void onResume() {
        super.onResume();
        stickerAdapter.startBannerCycles();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final GridLayoutManager glm = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(glm);
        stickerAdapter = new StickerAdapter();
        stickerAdapter.setStickerListener(this);
        recyclerView.setAdapter(stickerAdapter);
        // Progress stays up until the callbacks supply data or an empty message.
        recyclerView.showProgress();
        reload();
    }
}
