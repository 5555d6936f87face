/*
 * Wraps URLs in ACTION_VIEW intents and passes package targets on to AppUtils.
 */
package com.bralerix.plugin.kika.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bralerix.plugin.ads.AppUtils;

/**
 * Opens links. Every other link helper hands on to openUrl, and package names go to the market
 * page through AppUtils.
 */
public class UrlUtils {

    /**
     * Returns true when an activity was started for the URL, false for an empty URL or when no
     * activity handles it.
     */
    public static boolean openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A non-Activity context, such as the Application, needs FLAG_ACTIVITY_NEW_TASK to start
        // an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * The target is a package name, opened on its market page.
     */
    public static void openTarget(Context context, String target) {
        // Unlike openUrl, this does no emptiness check here.
        AppUtils.openMarketPage(context, target);
    }
}
