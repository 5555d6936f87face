/*
 * Holds shared state for Facebook native ads: loaded ads keyed by unit id, plus the three retry
 * flags that NativeAdListener toggles. Only NativeAdListener.onAdLoaded fills the cache. Loading
 * and showing are separate calls, so an ad becomes showable only after an earlier load succeeded.
 */
package com.bralerix.plugin.ads;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.emoji.ikeyboard.theme.palm.R;
import com.facebook.ads.NativeAd;
import com.bralerix.plugin.activities.FacebookInterstitialActivity;

import java.util.HashMap;
import java.util.Map;

public class NativeAds {

    public static Map<String, NativeAd> nativeAdCache = new HashMap<String, NativeAd>();
    static int recommendRetryPending = 0;
    static int backRetryPending = 0;
    static int otherRetryPending = 0;

    public static void loadNativeAd(Context context, String placementId, boolean sendBroadcast) {
        if (TextUtils.isEmpty(placementId)) {
            return;
        }
        NativeAd nativeAd = new NativeAd(context, placementId);
        nativeAd.setAdListener(new NativeAdListener(placementId, context, sendBroadcast));
        nativeAd.loadAd();
    }

    /**
     * Returns true only when a cached, loaded native ad is opened in FacebookInterstitialActivity,
     * with the unit id passed as the facebook extra. Otherwise it shows the AdMob banner-unit
     * interstitial if one is ready and starts a silent native load. It still returns false even
     * when the AdMob ad appeared.
     */
    public static boolean showNativeAdOrLoad(String adUnitId, Context context) {
        if (TextUtils.isEmpty(adUnitId) || context == null) {
            return false;
        }
        boolean adShown = false;
        if (nativeAdCache.get(adUnitId) != null && nativeAdCache.get(adUnitId).isAdLoaded()) {
            Intent intent = new Intent(context, FacebookInterstitialActivity.class);
            intent.putExtra("facebook", adUnitId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            adShown = true;
        } else {
            InterstitialAds.showIfReady(context.getString(R.string.banner_ad_unit_id));
            loadNativeAd(context, adUnitId, false);
            adShown = false;
        }
        return adShown;
    }
}
