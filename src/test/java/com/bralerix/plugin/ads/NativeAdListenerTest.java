package com.bralerix.plugin.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.emoji.ikeyboard.theme.palm.R;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The ad units as App starts them, and the fall-back of a failed Facebook unit to AdMob.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdListenerTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void appStartLoadsEveryAdUnit() {
        shadowOf(Looper.getMainLooper()).idle();
        int[] facebookUnits = {R.string.facebook_ad_unit_id_recommend, R.string.facebook_ad_unit_id_back,
                R.string.fb_banner_ad_unit_id, R.string.fb_banner_ad_unit_id_interstitial,
                R.string.fb_banner_ad_unit_id_more};
        for (int unit : facebookUnits) {
            NativeAd ad = NativeAds.nativeAdCache.get(app.getString(unit));
            assertTrue(app.getString(unit), ad != null && ad.isAdLoaded());
        }
        int[] admobUnits = {R.string.banner_ad_unit_id, R.string.banner_ad_unit_id_interstitial,
                R.string.banner_ad_unit_id_more};
        for (int unit : admobUnits) {
            assertTrue(app.getString(unit), InterstitialAds.adCache.get(app.getString(unit)).isLoaded());
        }
    }

    @Test
    public void failedFacebookInterstitialFallsBackToTheAdmobInterstitial() {
        shadowOf(Looper.getMainLooper()).idle();
        String admob = app.getString(R.string.banner_ad_unit_id_interstitial);
        assertTrue(InterstitialAds.showIfReady(admob));
        assertFalse(InterstitialAds.adCache.get(admob).isLoaded());

        String facebook = app.getString(R.string.fb_banner_ad_unit_id_interstitial);
        new NativeAdListener(facebook, app, false).onError(new NativeAd(app, facebook), new AdError(1001, "no fill"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(InterstitialAds.adCache.get(admob).isLoaded());
    }
}
