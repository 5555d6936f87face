/*
 * Routes the layout request's result to OnlineThemeFragment. On success it stores the layout list
 * on the fragment and rebuilds the adapter from it. Client, server and network failures all end in
 * the fragment's empty view with a message.
 */
package com.bralerix.plugin.kika.ui.fragment;

import retrofit2.Response;

import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.kika.api.ApiCallback;
import com.bralerix.plugin.kika.api.ApiError;
import com.bralerix.plugin.kika.model.app.LayoutList;
import com.bralerix.plugin.kika.model.app.ResultData;

import java.io.IOException;

class LayoutCallback extends ApiCallback<ResultData<LayoutList>> {
    final OnlineThemeFragment fragment;

    LayoutCallback(OnlineThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClientError(Response<ResultData<LayoutList>> response, ApiError error, String message) {
        // Client errors run ApiCallback's own handling first; server errors below skip it.
        super.onClientError(response, error, message);
        fragment.showEmptyView(message);
    }

    @Override
    public void onSuccess(Response<ResultData<LayoutList>> response, ResultData<LayoutList> data) {
        // applyLocalData reads layoutItems instead of taking a parameter, so this assignment must
        // come before the call.
        fragment.layoutItems = data.data.layoutList;
        fragment.applyLocalData();
    }

    @Override
    public void onServerError(Response<ResultData<LayoutList>> response, String message) {
        fragment.showEmptyView(message);
    }

    @Override
    public void onNetworkError(IOException e) {
        e.printStackTrace();
        // getString needs the fragment to be attached, so a detached fragment shows nothing.
        if (fragment.getContext() != null) {
            fragment.showEmptyView(fragment.getString(R.string.connection_error_network));
        }
    }
}
