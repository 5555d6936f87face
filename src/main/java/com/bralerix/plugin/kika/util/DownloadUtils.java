/*
 * Opens a download URL through UrlUtils.openUrl and returns its result.
 */
package com.bralerix.plugin.kika.util;

import android.content.Context;

public class DownloadUtils {

    public static boolean openDownloadUrl(Context context, String url) {
        return UrlUtils.openUrl(context, url);
    }
}
