/*
 * Singleton that requests native ads per placement id, keeps the latest request object for each
 * placement, and publishes finished ads in the static loadedAds map. One AdListener list is
 * notified by NativeAdListener. Changes made while dispatching is true are held in one pending-add
 * and one pending-remove slot, and flushPending applies them. The loading flag rejects new
 * requests until the current request's callback clears it.
 */
package com.zalrara.batterymodule.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.zalrara.batterymodule.R;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class NativeAdManager {
    public int retryCount = 0;
    /**
     * Holds the newest NativeAd created for each placement, finished or not; NativeAdListener
     * copies it into loadedAds on success.
     */
    public Map<String, NativeAd> adsByPlacement;
    public List<AdListener> listeners;
    public static Map<String, NativeAd> loadedAds = new HashMap<>();
    boolean dispatching;
    volatile boolean loading;
    private static NativeAdManager instance;
    /**
     * Each pending slot holds a single listener, so a second deferred add or remove in the same
     * pass replaces the first.
     */
    private AdListener pendingRemoveListener;
    private boolean hasPendingAdd;
    private AdListener pendingAddListener;
    private boolean hasPendingRemove;

    public static NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }

    private NativeAdManager() {
        this.adsByPlacement = new HashMap<String, NativeAd>();
    }

    /**
     * A request goes out when the stored timestamp is at least 300000 ms (5 minutes) old or no ad
     * is cached. For example, a stored value of 1,000,000 and a current time of 1,250,000 differ
     * by 250,000, which is not expired, so a request goes out only if nothing is cached. The cache
     * lookup uses the ad unit id from resources, not the placement argument.
     */
    public synchronized void loadAd(Context context, String placement) {
        boolean expired;
        if (TextUtils.isEmpty(placement) || loading) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("facebook_ad_load_duration",Context.MODE_PRIVATE);
        long lastLoadedTime = sp.getLong("facebook_ad_load_duration", 0);
        long currentTimeMillis = System.currentTimeMillis();
        expired = currentTimeMillis - lastLoadedTime >= 5 * 60 * 1000;
        if (expired || loadedAds.get(context.getString(R.string.facebook_ad_unit_id)) == null) {
            loading = true;
            NativeAd ad = new NativeAd(context, placement);
            this.adsByPlacement.put(placement, ad);
            ad.setAdListener(new NativeAdListener(this,context,placement,currentTimeMillis));
            ad.loadAd();
        }
    }

    /**
     * Outside a dispatch, null is ignored and the list is created on the first add; duplicates are
     * not checked.
     */
    public void addListener(AdListener listener) {
        // While listeners are being notified, defer the change until flushPending()
        if (dispatching) {
            pendingAddListener = listener;
            hasPendingAdd = true;

        } else {
            if (listener != null) {
                if (listeners == null) {
                    listeners = new LinkedList<>();
                }
                this.listeners.add(listener);
            }
        }
    }

    /**
     * Clears dispatching before replaying, so the replayed add and remove take effect at once
     * instead of being deferred again; the add is applied before the remove.
     */
    public void flushPending() {
        dispatching = false;
        if (hasPendingAdd) {
            addListener(pendingAddListener);
            hasPendingAdd = false;
            pendingAddListener = null;
        }
        if (hasPendingRemove) {
            removeListener(pendingRemoveListener);
            hasPendingRemove = false;
            pendingRemoveListener = null;
        }
    }

    /**
     * LinkedList.remove drops only the first matching entry.
     */
    public void removeListener(AdListener listener) {
        if (dispatching) {
            pendingRemoveListener = listener;
            hasPendingRemove = true;
        } else if (listener != null && listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Called from BatteryActivity.finish, so every closed screen restores the one-retry allowance.
     */
    public void resetRetryAndRemove(AdListener listener) {
        retryCount = 0;
        removeListener(listener);
    }
}
