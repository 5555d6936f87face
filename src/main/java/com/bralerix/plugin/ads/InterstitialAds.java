package com.bralerix.plugin.ads;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one AdMob interstitial per placement id. Setup, loading and showing are separate calls, so
 * a placement must pass through setUpInterstitial before loadInterstitial or showIfReady do
 * anything.
 */
public class InterstitialAds {
    
    /**
     * Keyed by placement id. An entry keeps the context it was first created with.
     */
    public static Map<String, InterstitialAd> adCache = new HashMap<String, InterstitialAd>( );
    
    public static void sendLocalBroadcast(Context context, String event) {
        Intent intent = new Intent(event);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * This never shows an ad. It creates or reuses the cached ad and replaces
     * its listener, so only the latest sendBroadcast flag applies. A null context adds nothing to
     * the cache.
     */
    public static void setUpInterstitial(Context context, String placementId, boolean sendBroadcast) {
        if (context != null) {
            InterstitialAd interstitialAd;
            if (!adCache.containsKey(placementId)) {
                interstitialAd = new InterstitialAd(context);
                interstitialAd.setAdUnitId(placementId);
                adCache.put(placementId, interstitialAd);
            } else {
                interstitialAd = adCache.get(placementId);
            }
            
            interstitialAd.setAdListener(new InterstitialListener(sendBroadcast, context, placementId));
        }
    }
    
    public static void showIfLoaded(InterstitialAd interstitialAd) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Does nothing when the id was never cached or an ad is already loaded.
     */
    public static void loadInterstitial(String placementId) {
        InterstitialAd interstitialAd = adCache.get(placementId);
        if (interstitialAd != null && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("40490AED1B8150EF5D0F54D0591F6ABF")
                    .build();
            interstitialAd.loadAd(adRequest);
        }
    }
    
    /**
     * Returns true only when an ad was actually shown.
     */
    public static boolean showIfReady(String placementId) {
        InterstitialAd interstitialAd = adCache.get(placementId);
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            return true;
        }
        return false;
    }
}
