/*
 * Routes the result of the emoji list request to its EmojiListFragment: data goes to addEmojis,
 * and client, server and network failures each end in the fragment's empty view, which offers a
 * retry.
 */
package com.bralerix.plugin.kika.ui.fragment;

import retrofit2.Response;

import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.kika.api.ApiCallback;
import com.bralerix.plugin.kika.api.ApiError;
import com.bralerix.plugin.kika.model.app.EmojiList;
import com.bralerix.plugin.kika.model.app.ResultData;

import java.io.IOException;

class EmojiLoadCallback extends ApiCallback<ResultData<EmojiList>> {
    final EmojiListFragment owner;

    EmojiLoadCallback(final EmojiListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClientError(final Response<ResultData<EmojiList>> response, final ApiError apiError, final String message) {
        // The base handling runs first, then the message it was given is shown unchanged.
        super.onClientError(response, apiError, message);
        owner.showEmptyView(message);
    }

    @Override
    public void onSuccess(final Response<ResultData<EmojiList>> response, final ResultData<EmojiList> resultData) {
        // Every successful load replaces the fragment's list.
        owner.addEmojis(resultData.data.emojiList);
    }

    @Override
    public void onServerError(final Response<ResultData<EmojiList>> response, final String message) {
        owner.showEmptyView(message);
    }

    @Override
    public void onNetworkError(final IOException error) {
        // The network message is read from resources, so it is shown only while the fragment has a
        // context; the other failures receive a ready string.
        if (owner.getContext() != null) {
            owner.showEmptyView(owner.getString(R.string.connection_error_network));
        }
    }
}
