package com.bralerix.plugin.kika.ui.fragment;

import retrofit2.Response;

import com.bralerix.plugin.kika.api.ApiCallback;
import com.bralerix.plugin.kika.model.app.BannerList;
import com.bralerix.plugin.kika.model.app.ResultData;

/**
 * Feeds the banners from a successful response into the fragment's sticker adapter.
 */
class BannerCallback extends ApiCallback<ResultData<BannerList>> {
    final StickerListFragment fragment;

    BannerCallback(StickerListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only success is handled here; error outcomes keep ApiCallback's behaviour. Notifying after
     * setBanners makes the new rows appear.
     */
    @Override
    public void onSuccess(Response<ResultData<BannerList>> response, ResultData<BannerList> data) {
        fragment.stickerAdapter.setBanners(data.data.bannerList);
        fragment.stickerAdapter.notifyDataSetChanged();
    }
}
