/*
 * Logs any object at error level under the tag DebugLog; null is logged as the text null.
 */
package com.bralerix.plugin.kika.log;

import android.util.Log;

public class DebugLog {

    private static final String TAG = "DebugLog";

    public static void logError(Object message) {
        Log.e(TAG, String.valueOf(message));
    }
}
