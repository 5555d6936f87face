/*
 * Mutable static flags read by the ad code; they live only in memory, so a change affects later
 * reads and is lost when the process ends.
 */
package com.bralerix.plugin.kika.util;

/**
 * Ad switches. useFacebookAds and adEnabled pick NativeAds when true and InterstitialAds when
 * false: Facebook first, with AdMob as the fallback of a unit that gets no fill
 * (NativeAdListener). disableAdReload skips loading the next ad after one closes.
 */
public class AdConfig {

    public static boolean useFacebookAds = true;

    public static boolean adEnabled = true;

    public static boolean disableAdReload = false;
}
