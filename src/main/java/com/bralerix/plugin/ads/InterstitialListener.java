/*
 * Relays AdMob interstitial events for one placement. When notifyOnEvents is set, load success and
 * failure become the local broadcasts ad_loaded and ad_failed_to_load. Closing the ad starts the
 * next load, so a later showIfReady can find it ready.
 */
package com.bralerix.plugin.ads;

import android.content.Context;

import com.emoji.ikeyboard.theme.palm.R;
import com.google.android.gms.ads.AdListener;
import com.bralerix.plugin.kika.util.AdConfig;

final class InterstitialListener extends AdListener {
    final boolean notifyOnEvents;
    final Context context;
    final String adUnitId;

    InterstitialListener(boolean notifyOnEvents, Context context, String adUnitId) {
        this.notifyOnEvents = notifyOnEvents;
        this.context = context;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdLoaded() {
        if (notifyOnEvents) {
            InterstitialAds.sendLocalBroadcast(context, "ad_loaded");
        }

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (notifyOnEvents) {
            InterstitialAds.sendLocalBroadcast(context, "ad_failed_to_load");
        }
    }

    @Override
    public void onAdLeftApplication() {
    }

    /**
     * The reload is skipped when AdConfig.disableAdReload is set. For the unit named by
     * banner_ad_unit_id_interstitial, closing the ad also opens the type settings screen.
     */
    @Override
    public void onAdClosed() {
        if (!AdConfig.disableAdReload) {
            InterstitialAds.loadInterstitial(adUnitId);
        }
        if (!"release".equals("theme") && adUnitId.equals(context.getString(R.string.banner_ad_unit_id_interstitial))) {
            AppUtils.openTypeSettings(context);
        }
    }
}
