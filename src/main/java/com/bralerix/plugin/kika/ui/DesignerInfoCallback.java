/*
 * Handles a successful designer-details reply by passing the returned designer to the activity for
 * binding. Error cases are left to the base callback.
 */
package com.bralerix.plugin.kika.ui;

import retrofit2.Response;

import com.bralerix.plugin.kika.api.ApiCallback;
import com.bralerix.plugin.kika.model.app.Designer;
import com.bralerix.plugin.kika.model.app.ResultData;

class DesignerInfoCallback extends ApiCallback<ResultData<Designer>> {
    final DesignerActivity activity;

    DesignerInfoCallback(DesignerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<ResultData<Designer>> response, ResultData<Designer> data) {
        // data.data is the designer held inside the result wrapper.
        activity.bindDesigner(data.data);
    }
}
