/*
 * Routes the sticker request's result to StickerListFragment. Received stickers are passed to
 * addStickers, and client, server and network failures all end in the fragment's empty view with a
 * message.
 */
package com.bralerix.plugin.kika.ui.fragment;

import retrofit2.Response;

import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.kika.api.ApiCallback;
import com.bralerix.plugin.kika.api.ApiError;
import com.bralerix.plugin.kika.model.app.ResultData;
import com.bralerix.plugin.kika.model.app.StickerList;

import java.io.IOException;

class StickerCallback extends ApiCallback<ResultData<StickerList>> {
    final StickerListFragment fragment;

    StickerCallback(StickerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClientError(Response<ResultData<StickerList>> response, ApiError error, String message) {
        // Client errors run ApiCallback's own handling before showing its message; server errors
        // skip that base handling.
        super.onClientError(response, error, message);
        fragment.showEmptyView(message);
    }

    @Override
    public void onSuccess(Response<ResultData<StickerList>> response, ResultData<StickerList> data) {
        fragment.addStickers(data.data.stickerList);
    }

    @Override
    public void onServerError(Response<ResultData<StickerList>> response, String message) {
        fragment.showEmptyView(message);
    }

    @Override
    public void onNetworkError(IOException e) {
        // getString needs an attached fragment, so a detached one gets no empty view.
        if (fragment.getContext() != null) {
            fragment.showEmptyView(fragment.getString(R.string.connection_error_network));
        }
    }
}
