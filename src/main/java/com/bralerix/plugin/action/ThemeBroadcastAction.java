/*
 * Announces this theme to the target keyboard, then tries to show an ad and stores the result in
 * MainActivity.adShownFlag; the broadcast always goes out before the ad attempt.
 */
package com.bralerix.plugin.action;

import android.content.Context;
import android.content.Intent;

import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.activities.MainActivity;
import com.bralerix.plugin.ads.InterstitialAds;
import com.bralerix.plugin.ads.NativeAds;
import com.bralerix.plugin.kika.util.AdConfig;

/**
 * Theme Broadcast Action
 */
public class ThemeBroadcastAction extends AdAction {

    public ThemeBroadcastAction(String targetPackage) {
        super(targetPackage);
    }

    @Override
    public void execute(Context context) {
        broadcastTheme(context);
        // The ad source follows AdConfig.useFacebookAds alone; no AdPolicy check is made here.
        if (AdConfig.useFacebookAds) {
            MainActivity.adShownFlag = NativeAds
                    .showNativeAdOrLoad(context.getString(R.string.fb_banner_ad_unit_id_interstitial), context);
        } else {
            MainActivity.adShownFlag = InterstitialAds.showIfReady(
                    context.getString(R.string.banner_ad_unit_id_interstitial));
        }
    }

    private void broadcastTheme(Context context) {
        Intent intent = new Intent();
        intent.putExtra("themepackname", context.getPackageName());
        intent.putExtra("themename", context.getString(R.string.app_name));
        // The target package name doubles as the broadcast action string, so only receivers
        // filtering on it get this theme's package and display name.
        intent.setAction(targetPackage);
        context.sendBroadcast(intent);
    }

}
