/*
 * Runs once per process, in a set order. The static instance comes first, so getInstance and
 * getContext already work for the calls that follow. Then come the network type, the recommend
 * request, ad loading, download restoring and the lock screen setup. loadAds starts every Facebook
 * native unit first and then each AdMob unit.
 */
package com.bralerix.plugin.managers;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.ads.InterstitialAds;
import com.bralerix.plugin.ads.NativeAds;
import com.bralerix.plugin.kika.download.DownloadManager;
import com.bralerix.plugin.kika.util.DeviceInfo;
import com.zalrara.batterymodule.LockScreenManager;

/**
 * Application class: keeps the static instance, notes the network type for the stats, and starts
 * the recommend fetch, the first ad loads, the downloads left unfinished and the lock screen.
 */
public class App extends Application {

    /**
     * Set in onCreate, and null before the Application is created.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        NetworkInfo network =
                ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo returns null with no connection, which leaves networkType null; the
        // value is read once and not updated on later network changes.
        DeviceInfo.networkType = network == null ? null : network.getTypeName();
        // Passes the Application as the context, so the request and its broadcast hold no screen.
        PluginManager.getInstance().fetch(this);
        loadAds();
        DownloadManager.getInstance().restore();
        LockScreenManager.getInstance().init(this);
    }

    private void loadAds() {
        // Only the recommend unit broadcasts its load, so MainActivity can insert the ad row.
        NativeAds.loadNativeAd(this, getString(R.string.facebook_ad_unit_id_recommend), true);
        NativeAds.loadNativeAd(this, getString(R.string.facebook_ad_unit_id_back), false);
        NativeAds.loadNativeAd(this, getString(R.string.fb_banner_ad_unit_id), false);
        NativeAds.loadNativeAd(this, getString(R.string.fb_banner_ad_unit_id_interstitial), false);
        NativeAds.loadNativeAd(this, getString(R.string.fb_banner_ad_unit_id_more), false);

        // String resource ids, each resolved to a unit id; for each unit, setUpInterstitial runs
        // before loadInterstitial.
        int[] admobUnits = {R.string.banner_ad_unit_id, R.string.banner_ad_unit_id_interstitial,
                R.string.banner_ad_unit_id_more};
        for (int unit : admobUnits) {
            InterstitialAds.setUpInterstitial(this, getString(unit), false);
            InterstitialAds.loadInterstitial(getString(unit));
        }
    }
}
