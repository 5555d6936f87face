/*
 * Keeps one process-wide list of downloaded stickers, backed by a JSON string in the default
 * shared preferences. Every read goes back to preferences and refills the same in-memory list.
 * addSticker reloads before appending, so its duplicate check and the saved JSON reflect what is
 * stored. Both methods share the instance lock.
 */
package com.bralerix.plugin.kika.sticker;

import android.preference.PreferenceManager;

import com.bralerix.plugin.kika.model.app.Sticker;
import com.bralerix.plugin.kika.util.JsonUtils;
import com.bralerix.plugin.kika.util.PreferenceUtils;
import com.bralerix.plugin.managers.App;

import java.util.ArrayList;
import java.util.List;

public class StickerCache {

    private static StickerCache instance = null;

    private List<Sticker> stickers;

    private StickerCache() {
        stickers = new ArrayList<Sticker>();
    }

    public static synchronized StickerCache getInstance() {
        if (instance == null) {
            instance = new StickerCache();
        }
        return instance;
    }

    public synchronized void addSticker(Sticker sticker) {
        loadStickers();
        // Duplicates are judged by Sticker's equals; if the sticker is already present, nothing is
        // written.
        if (!stickers.contains(sticker)) {
            stickers.add(sticker);

            String jsonString = JsonUtils.toJson(stickers);
            PreferenceUtils.saveStickerJson(PreferenceManager.getDefaultSharedPreferences(App.getContext()), jsonString);
        }
    }

    /**
     * Returns the internal list itself rather than a copy, so a later load or add changes what
     * earlier callers hold. A null or empty parse result leaves the list empty.
     */
    public synchronized List<Sticker> loadStickers() {
        // load local stickers
        String jsonString = PreferenceUtils.getStickerJson(PreferenceManager.getDefaultSharedPreferences(App.getContext()));
        List<Sticker> localStickers = JsonUtils.parseStickers(jsonString);

        stickers.clear();

        if (localStickers == null || localStickers.size() == 0) {
            return stickers;
        }

        stickers.addAll(localStickers);

        return stickers;
    }

}
