/*
 * Receives the load, click and error callbacks for one request made by NativeAdManager.loadAd and
 * passes each one to the manager's listeners. Each pass sets dispatching, so a listener that adds
 * or removes itself during the loop, as BatteryActivity.finish does, is queued and applied by
 * flushPending afterwards. It also writes the request time to shared preferences, where loadAd
 * reads it to decide whether the cached ad has expired.
 */
package com.zalrara.batterymodule.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class NativeAdListener implements AdListener {
    final NativeAdManager manager;
    final Context context;
    final String placementId;
    /**
     * The wall-clock time when loadAd created the request; it is stored on success, so the expiry
     * window counts from the request, not from its completion.
     */
    final long loadStart;

    NativeAdListener(NativeAdManager manager, Context context, String placementId, long loadStart) {
        this.manager = manager;
        this.context = context;
        this.placementId = placementId;
        this.loadStart = loadStart;
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (manager.listeners != null && !manager.listeners.isEmpty()) {
            manager.dispatching = true;
            for (int i = 0; i < manager.listeners.size(); i++) {
                    manager.listeners.get(i).onAdClicked(ad);
            }
            manager.flushPending();
        }
        SharedPreferences sp = context.getSharedPreferences("facebook_ad_load_duration", Context.MODE_PRIVATE);
        // Resetting the timestamp to 0 makes now minus 0 exceed 300000 ms, so the next loadAd
        // counts the ad as expired and requests a fresh one at once.
        sp.edit().putLong("facebook_ad_load_duration", 0L).apply();
        manager.loadAd(context, placementId);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Cleared before the listeners run, so a loadAd call made from inside a listener is not
        // rejected as overlapping.
        manager.loading = false;
        // Publishes the finished ad in the static map, where BatteryActivity reads it.
        if (manager.adsByPlacement.get(placementId) != null) {
            NativeAdManager.loadedAds.put(placementId,manager.adsByPlacement.get(placementId));
        }
        if (manager.listeners != null && !manager.listeners.isEmpty()) {
            manager.dispatching = true;
            for (int i = 0; i < manager.listeners.size(); i++) {
                manager.listeners.get(i).onAdLoaded(ad);
            }
            manager.flushPending();
        }
        SharedPreferences sp = context.getSharedPreferences("facebook_ad_load_duration", Context.MODE_PRIVATE);
        sp.edit().putLong("facebook_ad_load_duration", loadStart).apply();

    }

    @Override
    public void onError(Ad ad, AdError error) {
        manager.loading = false;
        // Allows one retry: retryCount goes from 0 to 1 here and returns to 0 only through
        // resetRetryAndRemove.
        if (manager.retryCount < 1) {
            manager.loadAd(context, placementId);
            manager.retryCount++;
        }

        if (manager.listeners != null && !manager.listeners.isEmpty()) {
            manager.dispatching = true;
            for (int i = 0; i < manager.listeners.size(); i++) {
                manager.listeners.get(i).onError(ad, error);
            }
            manager.flushPending();
        }


    }
}
