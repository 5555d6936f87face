/*
 * Retrofit callback for the recommend request, created for each fetch with the manager to fill and
 * a context for LocalBroadcastManager.
 */
package com.bralerix.plugin.managers;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.bralerix.plugin.activities.MainActivity;
import com.bralerix.plugin.model.RecommendData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps a successful reply and tells MainActivity; a failure leaves the data as it was.
 */
class RecommendCallback implements Callback<RecommendData> {
    final PluginManager manager;
    final Context context;

    RecommendCallback(PluginManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onResponse(Call<RecommendData> call, Response<RecommendData> response) {
        // A non-2xx reply or an empty body is dropped with no broadcast, so listeners hear only
        // about stored data.
        if (response.isSuccessful() && response.body() != null) {
            manager.setRecommendData(response.body());
            // Uses a local broadcast, so only receivers in this app get it.
            LocalBroadcastManager.getInstance(context).sendBroadcast(
                    new Intent(MainActivity.RECOMMEND_ACTION));
        }
    }

    @Override
    public void onFailure(Call<RecommendData> call, Throwable t) {
        // Only logged, with no retry.
        t.printStackTrace();
    }
}
