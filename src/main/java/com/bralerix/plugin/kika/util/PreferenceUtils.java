/*
 * Stores the sticker JSON string under one fixed preference key.
 */
package com.bralerix.plugin.kika.util;

import android.content.SharedPreferences;

public class PreferenceUtils {

    private static final String KEY_STICKER_JSON = "sticker_json";

    public static void saveStickerJson(SharedPreferences preferences, String json) {
        // apply writes to disk in the background, but a read right after still sees the new value
        // from memory.
        preferences.edit().putString(KEY_STICKER_JSON, json).apply();
    }

    /**
     * Null when nothing was saved yet.
     */
    public static String getStickerJson(SharedPreferences preferences) {
        return preferences.getString(KEY_STICKER_JSON, null);
    }
}
