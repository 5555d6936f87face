/*
 * Facebook Audience Network callbacks for the interstitial screen, holding that activity so the
 * click callback can finish it.
 */
package com.bralerix.plugin.activities;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Listener of the ad shown full screen: a click on it closes the screen.
 */
class AdListenerAdapter implements AdListener {
    final FacebookInterstitialActivity activity;

    AdListenerAdapter(FacebookInterstitialActivity activity) {
        this.activity = activity;
    }

    /**
     * Load errors and successful loads are ignored here; only a click changes the screen.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
        activity.finish();
    }
}
