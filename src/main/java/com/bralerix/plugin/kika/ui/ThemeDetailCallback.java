/*
 * When the theme request succeeds, stores the returned theme on the detail activity and binds it,
 * so code that later reads activity.theme sees the object that was displayed.
 */
package com.bralerix.plugin.kika.ui;

import retrofit2.Response;

import com.bralerix.plugin.kika.api.ApiCallback;
import com.bralerix.plugin.kika.model.app.ResultData;
import com.bralerix.plugin.kika.model.app.Theme;

class ThemeDetailCallback extends ApiCallback<ResultData<Theme>> {
    final ThemeDetailActivity activity;
    ThemeDetailCallback(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<ResultData<Theme>> response, ResultData<Theme> data) {
        activity.theme = data.data;
        activity.bindTheme(activity.theme);
    }
}
