/*
 * Gates Android logging behind a level check; isEnabled always returns false, so neither logging
 * method writes anything.
 */
package com.bralerix.datacollect.crypto;

import android.util.Log;

public final class KoalaLog {
    public static void logError(String msg) {
        if (isEnabled(Log.ERROR)) {
            Log.e("Koala", msg);
        }
    }

    public static boolean isEnabled(int level) {
        return false;
    }

    public static void logInfo(String tag, String msg) {
        if (isEnabled(Log.INFO)) {
            Log.i(tag, msg);
        }
    }
}
