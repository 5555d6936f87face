/*
 * Routes the sound list request to SoundListFragment: data goes to addSounds, and each failure
 * type shows a message in the fragment's empty view, which offers a retry.
 */
package com.bralerix.plugin.kika.ui.fragment;

import retrofit2.Response;

import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.kika.api.ApiCallback;
import com.bralerix.plugin.kika.api.ApiError;
import com.bralerix.plugin.kika.model.app.ResultData;
import com.bralerix.plugin.kika.model.app.SoundList;

import java.io.IOException;

class SoundLoadCallback extends ApiCallback<ResultData<SoundList>> {
    final SoundListFragment owner;

    SoundLoadCallback(final SoundListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClientError(final Response<ResultData<SoundList>> response, final ApiError apiError, final String message) {
        // Base error handling runs first, then the given message is shown.
        super.onClientError(response, apiError, message);
        owner.showEmptyView(message);
    }

    @Override
    public void onSuccess(final Response<ResultData<SoundList>> response, final ResultData<SoundList> resultData) {
        // A successful load replaces the fragment's list.
        owner.addSounds(resultData.data.soundList);
    }

    @Override
    public void onServerError(final Response<ResultData<SoundList>> response, final String message) {
        owner.showEmptyView(message);
    }

    @Override
    public void onNetworkError(final IOException error) {
        // The network message is read from resources, so it is shown only while the fragment has a
        // context.
        if (owner.getContext() != null) {
            owner.showEmptyView(owner.getString(R.string.connection_error_network));
        }
    }
}
