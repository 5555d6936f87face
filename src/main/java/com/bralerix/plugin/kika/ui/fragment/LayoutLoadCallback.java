/*
 * Routes the layout list request to HomeFragment: success stores the list in layoutItems and runs
 * updateLayouts, while client, server and network failures each end in the empty view.
 */
package com.bralerix.plugin.kika.ui.fragment;

import retrofit2.Response;

import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.kika.api.ApiCallback;
import com.bralerix.plugin.kika.api.ApiError;
import com.bralerix.plugin.kika.model.app.LayoutList;
import com.bralerix.plugin.kika.model.app.ResultData;

import java.io.IOException;

class LayoutLoadCallback extends ApiCallback<ResultData<LayoutList>> {
    final HomeFragment owner;

    LayoutLoadCallback(HomeFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClientError(Response<ResultData<LayoutList>> response, ApiError apiError, String message) {
        super.onClientError(response, apiError, message);

        owner.showEmptyView(message);
    }

    @Override
    public void onSuccess(final Response<ResultData<LayoutList>> response, final ResultData<LayoutList> resultData) {
        // The field is set first because updateLayouts reads it instead of taking an argument; an
        // empty list leads to the empty text there.
        owner.layoutItems = resultData.data.layoutList;
        owner.updateLayouts();
    }

    @Override
    public void onServerError(Response<ResultData<LayoutList>> response, String message) {
        owner.showEmptyView(message);
    }

    @Override
    public void onNetworkError(final IOException error) {
        // Only the network message needs resources, so only it is guarded by a context check.
        if (owner.getContext() != null) {
            owner.showEmptyView(owner.getString(R.string.connection_error_network));
        }
    }
}
