/*
 * Checks which ad units are loaded after the app starts, using Robolectric. Each test idles the
 * main looper so the ad callbacks posted at start can run, then reads the NativeAds and
 * InterstitialAds caches, both keyed by the resolved unit id string. Tests that change a condition
 * (no active network, or NativeAd.setFilling(false)) restart the app through app.onCreate so the
 * loads run again under that condition. They then move the looper clock forward to reach the
 * 15-second retries. The caches are static fields, so they carry over the restart and the
 * assertions see what the latest start left in them.
 */
package com.bralerix.plugin.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.emoji.ikeyboard.theme.palm.R;
import com.facebook.ads.NativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.time.Duration;

/**
 * The ad units as App starts them: their first loads, the 15 s retry after a failure, and
 * the fall-back of the Facebook banner units to AdMob when they get no fill.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdListenerTest {

    /**
     * The application Robolectric created for this test; its startup has already queued the ad
     * loads before any test body runs.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Resolves the unit's id string and looks up its native ad; null means that unit never got an
     * ad into the cache.
     */
    private NativeAd cached(int unit) {
        return NativeAds.nativeAdCache.get(app.getString(unit));
    }

    /** Lets the first start's ad loads answer, then starts the app again, as a new process. */
    private void restartApp() {
        // Draining the loads queued by the runner's own start first keeps them from answering
        // during the second start and mixing with its results; the second idle lets the restarted
        // loads answer.
        shadowOf(Looper.getMainLooper()).idle();
        app.onCreate();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appStartLoadsEveryAdUnit() {
        // Without this idle the load callbacks would still be queued and isAdLoaded would be false
        // for every unit.
        shadowOf(Looper.getMainLooper()).idle();
        int[] facebookUnits = {R.string.facebook_ad_unit_id_recommend, R.string.facebook_ad_unit_id_back,
                R.string.fb_banner_ad_unit_id, R.string.fb_banner_ad_unit_id_interstitial,
                R.string.fb_banner_ad_unit_id_more};
        for (int unit : facebookUnits) {
            // The unit id is the failure message, so a failing assertion names the unit that did
            // not load.
            assertTrue(app.getString(unit), cached(unit) != null && cached(unit).isAdLoaded());
        }
        int[] admobUnits = {R.string.banner_ad_unit_id, R.string.banner_ad_unit_id_interstitial,
                R.string.banner_ad_unit_id_more};
        for (int unit : admobUnits) {
            // The AdMob banner units are loaded at start along with the Facebook ones, not only
            // after a Facebook unit fails.
            assertTrue(app.getString(unit), InterstitialAds.adCache.get(app.getString(unit)).isLoaded());
        }
    }

    @Test
    public void withoutNetworkAtStartEachRetryGroupRetriesOnce15sLater() {
        // The current network is kept so it can be put back before the retry fires.
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        ShadowConnectivityManager connectivity = shadowOf(manager);
        // With no active network, every load made by the restart fails.
        connectivity.setActiveNetworkInfo(null);
        restartApp();
        assertTrue(NativeAds.nativeAdCache.isEmpty());

        connectivity.setActiveNetworkInfo(network);
        // 14.9 s is just short of the 15 s retry delay; an empty cache here shows that no retry
        // fired early.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(14_900));
        assertTrue(NativeAds.nativeAdCache.isEmpty());
        // The extra 100 ms reaches exactly 15 s, so the retries run, now with the network back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(cached(R.string.facebook_ad_unit_id_recommend));
        assertNotNull(cached(R.string.facebook_ad_unit_id_back));
        // the two banner units share one toggle: the first failure retries, the second does not
        assertNotNull(cached(R.string.fb_banner_ad_unit_id));
        assertNull(cached(R.string.fb_banner_ad_unit_id_interstitial));
        assertNull(cached(R.string.fb_banner_ad_unit_id_more));
    }

    @Test
    public void withoutFillTheBannerUnitsFallBackToAdmob() {
        // The fill flag is static, so the finally puts it back even if the restart throws;
        // otherwise later tests would run without fill.
        NativeAd.setFilling(false);
        try {
            restartApp();
        } finally {
            NativeAd.setFilling(true);
        }
        // no retry of the banner units, unlike the recommend unit
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // The recommend unit was retried after 15 s, with filling on again, so it now holds an ad.
        assertNotNull(cached(R.string.facebook_ad_unit_id_recommend));
        // The banner unit stays empty even though filling is back on, because it took the
        // fall-back path instead of a retry.
        assertNull(cached(R.string.fb_banner_ad_unit_id));
        assertNull(cached(R.string.fb_banner_ad_unit_id_interstitial));

        // the AdMob unit is shown in the Facebook unit's place, and is loaded again once closed
        String admob = app.getString(R.string.banner_ad_unit_id);
        // Returns false because the Facebook banner unit has nothing cached; the AdMob ad for
        // banner_ad_unit_id is shown in its place.
        assertFalse(NativeAds.showNativeAdOrLoad(app.getString(R.string.fb_banner_ad_unit_id), app));
        // Showing the AdMob ad uses it up, so it is no longer loaded.
        assertFalse(InterstitialAds.adCache.get(admob).isLoaded());
        // Idling lets the reload of the AdMob unit answer.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(InterstitialAds.adCache.get(admob).isLoaded());
    }
}
