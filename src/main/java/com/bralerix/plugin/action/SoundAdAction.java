/*
 * Shows a loaded interstitial from the InterstitialAds cache, or else opens NavigationActivity in
 * lastTargetPackage with from_third_sound set; unlike the emoji and sticker actions it neither
 * consults AdPolicy nor has a Facebook branch.
 */
package com.bralerix.plugin.action;

import android.content.Context;
import android.content.Intent;

import com.emoji.ikeyboard.theme.palm.R;
import com.google.android.gms.ads.InterstitialAd;
import com.bralerix.plugin.ads.InterstitialAds;

/**
 * <p>
 * Sound Ad Action
 */
public class SoundAdAction extends AdAction {

    public SoundAdAction(String targetPackage) {
        super(targetPackage);
    }

    @Override
    public void execute(Context context) {
        InterstitialAd iAd = InterstitialAds.adCache.get(
                context.getString(R.string.banner_ad_unit_id_interstitial));
        if (iAd != null && iAd.isLoaded()) {
            InterstitialAds.showIfLoaded(iAd);
        } else {
            openSoundNavigation(context);
        }
    }

    /**
     * Static, so it reads the shared lastTargetPackage rather than this instance's package; any
     * exception while starting is printed and dropped.
     */
    public static void openSoundNavigation(Context context) {
        Intent intent = new Intent();
        try {
            intent.setAction(Intent.ACTION_MAIN);
            intent.setClassName(lastTargetPackage, "com.bralerix.ikeyboarduirestruct.NavigationActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("from_third_sound", true);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
