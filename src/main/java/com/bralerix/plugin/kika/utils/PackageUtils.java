/*
 * Returns the result of UrlUtils.openUrl for a download URL, so an empty URL gives false.
 */
package com.bralerix.plugin.kika.utils;

import android.content.Context;

import com.bralerix.plugin.kika.util.UrlUtils;

public class PackageUtils {

    /**
     * Returns true when the download URL was opened.
     */
    public static boolean openDownloadUrl(Context context, String url) {
        return UrlUtils.openUrl(context, url);
    }
}
