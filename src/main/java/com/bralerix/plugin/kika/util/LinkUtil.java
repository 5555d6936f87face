/*
 * Thin pass-throughs to UrlUtils: a URL goes to openUrl, and a jump target goes to openTarget.
 */
package com.bralerix.plugin.kika.util;

import android.content.Context;

public class LinkUtil {

    public static boolean openUrl(Context context, String url) {
        return UrlUtils.openUrl(context, url);
    }

    public static void openJumpTarget(Context context, String jumpTarget) {
        UrlUtils.openTarget(context, jumpTarget);
    }
}
