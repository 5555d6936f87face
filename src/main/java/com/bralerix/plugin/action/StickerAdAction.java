/*
 * Chooses between showing a cached ad and opening the sticker page of the target app. With
 * AdPolicy allowing ads, AdConfig.useFacebookAds selects the Facebook native cache or the
 * interstitial cache, both keyed by ad unit id strings; when policy refuses or the chosen ad is
 * absent or not loaded, openStickerNavigation runs instead.
 */
package com.bralerix.plugin.action;

import android.content.Context;
import android.content.Intent;

import com.emoji.ikeyboard.theme.palm.R;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.InterstitialAd;
import com.bralerix.plugin.ads.InterstitialAds;
import com.bralerix.plugin.ads.NativeAds;
import com.bralerix.plugin.kika.policy.AdPolicy;
import com.bralerix.plugin.kika.util.AdConfig;

/**
 * A plugin action that shows an ad or opens the sticker page.
 */
public class StickerAdAction extends AdAction {

    public StickerAdAction(String targetPackage) {
        super(targetPackage);
    }

    @Override
    public void execute(Context context) {
        if (AdPolicy.canShowAd(context)) {
            if (AdConfig.useFacebookAds) {
                NativeAd nativeAd = NativeAds.nativeAdCache.get(
                        context.getString(R.string.fb_banner_ad_unit_id_interstitial));
                if (nativeAd != null && nativeAd.isAdLoaded()) {
                    //show fb native ad
                    NativeAds.showNativeAdOrLoad(context.getString(R.string.fb_banner_ad_unit_id_interstitial), context);
                } else {
                    openStickerNavigation(context);
                }
            } else {
                InterstitialAd iAd = InterstitialAds.adCache.get(
                        context.getString(R.string.banner_ad_unit_id_interstitial));
                // Both a non-null entry and a loaded state are required; either failing falls
                // through to navigation.
                if (iAd != null && iAd.isLoaded()) {
                    InterstitialAds.showIfLoaded(iAd);
                } else {
                    openStickerNavigation(context);
                }
            }
        } else {
            openStickerNavigation(context);
        }
    }

    public static void openStickerNavigation(Context context) {
        Intent intent = new Intent();
        try {
            intent.setAction(Intent.ACTION_MAIN);
            // Uses the static lastTargetPackage, set by the latest PluginAction constructor, so a
            // newer action changes where this lands.
            intent.setClassName(lastTargetPackage, "com.bralerix.ikeyboarduirestruct.NavigationActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            // Unlike the emoji and sound variants, this passes a currentFragment value of sticker
            // instead of a boolean flag.
            intent.putExtra("currentFragment", "sticker");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
