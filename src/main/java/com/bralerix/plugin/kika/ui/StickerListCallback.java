/*
 * When the sticker-list request succeeds, stores the first returned sticker on the detail activity
 * and then refreshes its UI.
 */
package com.bralerix.plugin.kika.ui;

import retrofit2.Response;

import com.bralerix.plugin.kika.api.ApiCallback;
import com.bralerix.plugin.kika.model.app.ResultData;
import com.bralerix.plugin.kika.model.app.Sticker;
import com.bralerix.plugin.kika.model.app.StickerList;

import java.util.List;

class StickerListCallback extends ApiCallback<ResultData<StickerList>> {

    final StickerOnlineDetailActivity activity;

    StickerListCallback(StickerOnlineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<ResultData<StickerList>> response, ResultData<StickerList> data) {
        final List<Sticker> stickers = data.data.stickerList;
        // A null or empty list leaves the activity's current sticker unchanged, yet refreshUi
        // still runs. Stickers after the first are ignored.
        if (stickers != null && stickers.size() > 0) {
            activity.sticker = stickers.get(0);
        }
        activity.refreshUi();
    }
}
