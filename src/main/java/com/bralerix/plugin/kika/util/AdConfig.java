package com.bralerix.plugin.kika.util;

/**
 * Ad switches. useFacebookAds and adEnabled pick NativeAds when true and InterstitialAds when
 * false; disableAdReload skips loading the next ad after one closes.
 */
public class AdConfig {

    public static boolean useFacebookAds = false;

    public static boolean adEnabled = false;

    public static boolean disableAdReload = false;
}
