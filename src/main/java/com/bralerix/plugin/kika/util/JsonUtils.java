/*
 * Converts sticker lists to and from JSON with one shared Gson instance.
 */
package com.bralerix.plugin.kika.util;

import com.bralerix.plugin.kika.model.app.Sticker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(List<Sticker> stickers) {
        return GSON.toJson(stickers);
    }

    /**
     * Null for null input.
     */
    public static List<Sticker> parseStickers(String json) {
        if (json == null) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the List<Sticker> element type, so entries come
        // back as Sticker objects.
        return GSON.fromJson(json, new TypeToken<List<Sticker>>() { }.getType());
    }
}
