/*
 * Listens to one Facebook native ad load for one unit id. A success caches the ad in
 * NativeAds.nativeAdCache and may broadcast, and a click on the recommend or back unit starts a
 * fresh load. An error either falls back to an AdMob interstitial or schedules a single retry
 * after 15 seconds. Retry state lives in the static flags of NativeAds, so every listener of the
 * same unit group shares it.
 */
package com.bralerix.plugin.ads;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.emoji.ikeyboard.theme.palm.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.bralerix.plugin.activities.MainActivity;
import com.bralerix.plugin.kika.core.thread.BackgroundHandlers;

final class NativeAdListener implements com.facebook.ads.AdListener {
    final String adUnitId;
    final Context context;
    final boolean notifyOnEvents;

    NativeAdListener(String adUnitId, Context context, boolean notifyOnEvents) {
        this.adUnitId = adUnitId;
        this.context = context;
        this.notifyOnEvents = notifyOnEvents;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (adUnitId.equals(context.getString(R.string.fb_banner_ad_unit_id))
                || adUnitId.equals(context.getString(R.string.fb_banner_ad_unit_id_interstitial))) {
            int resId;
            switch (adError.getErrorCode()) {
                // These three codes switch the Facebook banner units to AdMob: the interstitial
                // unit maps to banner_ad_unit_id_interstitial and the plain banner to
                // banner_ad_unit_id. Setup must come first because loadInterstitial ignores
                // placements not yet cached.
                case 1001:
                case 1002:
                case 1203:
                    // fall back to the AdMob units
                    if (adUnitId.equals(context.getString(R.string.fb_banner_ad_unit_id_interstitial))) {
                        resId = R.string.banner_ad_unit_id_interstitial;
                    } else {
                        resId = R.string.banner_ad_unit_id;
                    }
                    InterstitialAds.setUpInterstitial(context, context.getString(resId), notifyOnEvents);
                    InterstitialAds.loadInterstitial(context.getString(resId));
                    break;
                default: // other error 15s retry
                    // The flag alternates. A first error schedules a retry and sets 1, and the
                    // next error (for example the retry failing) sets 0 without scheduling, so
                    // retries never chain. onAdLoaded does not clear the flag, so after a
                    // successful retry the next error only resets it.
                    if (NativeAds.otherRetryPending == 0) {
                        BackgroundHandlers.getInstance().getMainHandler()
                                .postDelayed(new NativeAdRetryQuiet(this), 15000);
                        NativeAds.otherRetryPending = 1;
                    } else {
                        NativeAds.otherRetryPending = 0;
                    }
                    break;
            }
        } else if (adUnitId.equals(context.getString(R.string.facebook_ad_unit_id_recommend))) {
            // Uses the same toggle as the banner units, but the retry for this unit always
            // broadcasts when it succeeds.
            if (NativeAds.recommendRetryPending == 0) {
                BackgroundHandlers.getInstance().getMainHandler()
                        .postDelayed(new NativeAdRetryVisible(this), 15000);
                NativeAds.recommendRetryPending = 1;
            } else {
                NativeAds.recommendRetryPending = 0;
            }
        } else if (adUnitId.equals(context.getString(R.string.facebook_ad_unit_id_back))) {
            // Uses the same toggle again; this retry keeps the failed listener's broadcast flag.
            if (NativeAds.backRetryPending == 0) {
                BackgroundHandlers.getInstance().getMainHandler()
                        .postDelayed(new NativeAdRetryOriginal(this), 15000);
                NativeAds.backRetryPending = 1;
            } else {
                NativeAds.backRetryPending = 0;
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The cast holds because loadNativeAd attaches this listener only to NativeAd instances. A
        // later successful load for the same unit replaces the cached ad.
        NativeAds.nativeAdCache.put(adUnitId, (NativeAd) ad);
        if (notifyOnEvents) {
            // The Facebook banner unit uses the same ad_loaded action as the AdMob path, while
            // every other unit uses MainActivity.ADLOAD_ACTION.
            if (adUnitId.equals(context.getString(R.string.fb_banner_ad_unit_id))) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(
                        new Intent("ad_loaded"));
            } else {
                LocalBroadcastManager.getInstance(context).sendBroadcast(
                        new Intent(MainActivity.ADLOAD_ACTION));
            }
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (adUnitId.equals(context.getString(R.string.facebook_ad_unit_id_recommend))
                || adUnitId.equals(context.getString(R.string.facebook_ad_unit_id_back))) {
            NativeAds.loadNativeAd(context, adUnitId, notifyOnEvents);
        }
    }
}
