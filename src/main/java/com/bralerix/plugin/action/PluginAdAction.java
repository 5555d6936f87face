/*
 * Either shows a cached ad or opens the target app's navigation screen. When AdPolicy.canShowAd
 * allows it, AdConfig.useFacebookAds picks between the Facebook native cache and the interstitial
 * cache, each looked up by its ad unit id string; a missing or unloaded ad, or a refused policy,
 * leads to openEmojiNavigation instead.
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
 * Plugin Ad Action
 */
public class PluginAdAction extends AdAction {

    public PluginAdAction(String targetPackage) {
        super(targetPackage);
    }

    @Override
    public void execute(Context context) {
        if (AdPolicy.canShowAd(context)) {
            if (AdConfig.useFacebookAds) {
                // The same unit id string serves both as the cache key here and as the id passed
                // to showNativeAdOrLoad.
                NativeAd nativeAd = NativeAds.nativeAdCache.get(
                        context.getString(R.string.fb_banner_ad_unit_id_interstitial));
                if (nativeAd != null && nativeAd.isAdLoaded()) {
                    NativeAds.showNativeAdOrLoad(
                            context.getString(R.string.fb_banner_ad_unit_id_interstitial), context);
                } else {
                    openEmojiNavigation(context);
                }
            } else {
                InterstitialAd iAd = InterstitialAds.adCache.get(
                        context.getString(R.string.banner_ad_unit_id_interstitial));
                // Both a non-null entry and a loaded state are required; either failing falls
                // through to navigation.
                if (iAd != null && iAd.isLoaded()) {
                    InterstitialAds.showIfLoaded(iAd);
                } else {
                    openEmojiNavigation(context);
                }
            }
        } else {
            openEmojiNavigation(context);
        }
    }

    public static void openEmojiNavigation(Context context) {
        Intent intent = new Intent();
        try {
            intent.setAction(Intent.ACTION_MAIN);
            // Targets lastTargetPackage, the package of the most recently constructed
            // PluginAction, which need not be this instance's; failures to start are only printed.
            intent.setClassName(lastTargetPackage, "com.bralerix.ikeyboarduirestruct.NavigationActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("from_third_emoji", true);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
