/*
 * Handles the reply to a category theme-list request. A successful reply appends the themes to the
 * activity's adapter. Client, server and network errors each call the base handler first. Each
 * then shows the error message in the list's empty view, with a RetryClickListener that reloads
 * the same category key.
 */
package com.bralerix.plugin.kika.ui;

import retrofit2.Response;

import com.bralerix.plugin.kika.api.ApiCallback;
import com.bralerix.plugin.kika.api.ApiError;
import com.bralerix.plugin.kika.model.app.ResultData;
import com.bralerix.plugin.kika.model.app.ThemeList;

import java.io.IOException;

class CategoryThemesCallback extends ApiCallback<ResultData<ThemeList>> {
    /**
     * RetryClickListener reads this key to repeat the request for the same category.
     */
    final String categoryKey;
    final CategoryThemesActivity activity;

    CategoryThemesCallback(CategoryThemesActivity activity, String categoryKey) {
        this.activity = activity;
        this.categoryKey = categoryKey;
    }

    private void showEmptyMessage(String message) {
        activity.recyclerView.showEmptyText(message, new RetryClickListener(this));
    }

    @Override
    public void onClientError(Response<ResultData<ThemeList>> response, ApiError error, String errorMessage) {
        super.onClientError(response, error, errorMessage);
        showEmptyMessage(errorMessage);
    }

    @Override
    public void onSuccess(Response<ResultData<ThemeList>> response, ResultData<ThemeList> data) {
        // Reads the themes from the response body rather than from the data argument.
        activity.adapter.addThemes(response.body().data.themeList);
    }

    @Override
    public void onServerError(Response<ResultData<ThemeList>> response, String errorMessage) {
        super.onServerError(response, errorMessage);
        showEmptyMessage(errorMessage);
    }

    @Override
    public void onNetworkError(IOException t) {
        super.onNetworkError(t);
        // The exception's message is shown as it is and can be null.
        showEmptyMessage(t.getMessage());
    }
}
