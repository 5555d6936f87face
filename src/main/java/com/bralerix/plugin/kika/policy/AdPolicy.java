/*
 * Single gate for ad display; the context argument is never read.
 */
package com.bralerix.plugin.kika.policy;

import android.content.Context;

public class AdPolicy {

    /**
     * Ads are always allowed; the actions still open the page when no ad is loaded.
     */
    public static boolean canShowAd(Context context) {
        return true;
    }
}
