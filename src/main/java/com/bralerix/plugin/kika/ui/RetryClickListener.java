package com.bralerix.plugin.kika.ui;

import android.view.View;

/**
 * Retries with the categoryKey stored in the callback, so it reloads the category that failed.
 */
class RetryClickListener implements View.OnClickListener {
    final CategoryThemesCallback callback;

    RetryClickListener(CategoryThemesCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.loadThemes(callback.categoryKey);
    }
}
