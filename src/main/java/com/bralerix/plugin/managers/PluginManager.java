/*
 * Singleton that holds the last recommend reply. fetch enqueues a request with the package name,
 * country, language and device hash. RecommendCallback stores the reply through the
 * package-private setter and then broadcasts. RecommendManager reads the reply and sees null until
 * then.
 */
package com.bralerix.plugin.managers;

import android.content.Context;

import com.bralerix.plugin.kika.api.ApiClient;
import com.bralerix.plugin.kika.util.CountryUtils;
import com.bralerix.plugin.kika.util.DeviceInfo;
import com.bralerix.plugin.model.RecommendData;

/**
 * Fetches the recommend data once and keeps it; MainActivity hears about it through
 * MainActivity.RECOMMEND_ACTION.
 */
public class PluginManager {

    private static PluginManager instance;

    private RecommendData recommendData;

    /**
     * Synchronized so that two threads can't create two instances.
     */
    public static synchronized PluginManager getInstance() {
        if (instance == null) {
            instance = new PluginManager();
        }
        return instance;
    }

    /**
     * Null until the server has answered.
     */
    public RecommendData getRecommendData() {
        return recommendData;
    }

    /**
     * Package-private, so only code in this package, here RecommendCallback, replaces the data.
     */
    void setRecommendData(RecommendData recommendData) {
        this.recommendData = recommendData;
    }

    /**
     * Each call sends a new request, and a later successful reply replaces the earlier data.
     */
    public void fetch(Context context) {
        ApiClient.getInstance().getRecommendApi()
                .fetchRecommend(context.getPackageName(), CountryUtils.getCountryCode(context),
                        DeviceInfo.getLanguage(context), DeviceInfo.getDeviceHash(context))
                .enqueue(new RecommendCallback(this, context));
    }
}
