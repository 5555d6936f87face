/*
 * Broadcast receiver that drives the home screen's recommend adapter: one action starts the ad
 * load, the other pulls the cached recommend data from PluginManager and refreshes the list.
 */
package com.bralerix.plugin.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bralerix.plugin.managers.PluginManager;
import com.bralerix.plugin.model.RecommendData;

/**
 * Hears the recommend ad load and the recommend data for the home screen.
 */
class AdReceiver extends BroadcastReceiver {
    final MainActivity activity;

    AdReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (MainActivity.ADLOAD_ACTION.equals(intent.getAction())) {
            activity.recommendAdapter.loadRecommendAd();
        } else if (MainActivity.RECOMMEND_ACTION.equals(intent.getAction())) {
            RecommendData data = PluginManager.getInstance().getRecommendData();
            // Missing or empty data leaves the adapter's current themes in place, so an empty
            // reply does not blank the list.
            if (data != null && data.themes != null && data.themes.size() > 0) {
                activity.recommendAdapter.setThemes(data.themes);
                activity.recommendAdapter.notifyDataSetChanged();
            }
        }
    }
}
