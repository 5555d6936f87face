/*
 * Fills a designer's theme list from the API reply. On success the themes are appended to the
 * ThemeAdapter attached to the activity's recycler view. On any error the message goes to the
 * list's empty view. The designer key is stored on this callback, and the callback is handed to
 * every retry listener.
 */
package com.bralerix.plugin.kika.ui;

import retrofit2.Response;

import com.bralerix.plugin.kika.api.ApiCallback;
import com.bralerix.plugin.kika.api.ApiError;
import com.bralerix.plugin.kika.model.app.ResultData;
import com.bralerix.plugin.kika.model.app.ThemeList;
import com.bralerix.plugin.kika.ui.home.ThemeAdapter;

import java.io.IOException;

/**
 * Loads one designer's themes. Each error type shows its message with a retry listener built from
 * this callback.
 */
class DesignerThemesCallback extends ApiCallback<ResultData<ThemeList>> {
    final DesignerActivity activity;
    /**
     * Only stored here; each retry listener receives the whole callback rather than the key
     * itself.
     */
    final String designerKey;

    DesignerThemesCallback(DesignerActivity activity, String designerKey) {
        this.activity = activity;
        this.designerKey = designerKey;
    }

    @Override
    public void onClientError(Response<ResultData<ThemeList>> response, ApiError error, String errorMessage) {
        super.onClientError(response, error, errorMessage);
        activity.recyclerView.showEmptyText(errorMessage, new DesignerThemesRetryListener(this));
    }

    /**
     * Assumes the recycler view's adapter is a ThemeAdapter; any other adapter makes the cast
     * throw ClassCastException.
     */
    @Override
    public void onSuccess(Response<ResultData<ThemeList>> response, ResultData<ThemeList> data) {
        ((ThemeAdapter) activity.recyclerView.getAdapter()).addThemes(data.data.themeList);
    }

    @Override
    public void onServerError(Response<ResultData<ThemeList>> response, String errorMessage) {
        super.onServerError(response, errorMessage);
        activity.recyclerView.showEmptyText(errorMessage, new DesignerThemesRetryListener(this));
    }

    @Override
    public void onNetworkError(IOException t) {
        super.onNetworkError(t);
        // getMessage can be null for a network exception that has no message.
        activity.recyclerView.showEmptyText(t.getMessage(), new DesignerThemesRetryListener(this));
    }
}
