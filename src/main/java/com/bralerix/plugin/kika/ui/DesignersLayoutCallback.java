/*
 * Handles a successful layout request for the designers screen: LayoutBuilder turns the returned
 * layout list into display entries, and these replace the adapter's items, which refreshes every
 * row.
 */
package com.bralerix.plugin.kika.ui;

import retrofit2.Response;

import com.bralerix.plugin.kika.api.ApiCallback;
import com.bralerix.plugin.kika.model.app.LayoutList;
import com.bralerix.plugin.kika.model.app.ResultData;
import com.bralerix.plugin.kika.util.LayoutBuilder;

class DesignersLayoutCallback extends ApiCallback<ResultData<LayoutList>> {

    final DesignersActivity activity;

    DesignersLayoutCallback(DesignersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<ResultData<LayoutList>> response, ResultData<LayoutList> data) {
        activity.adapter.setItems(LayoutBuilder.build(data.data.layoutList));
    }
}
