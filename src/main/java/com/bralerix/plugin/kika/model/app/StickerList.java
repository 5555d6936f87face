/*
 * Gson model of the sticker list, read from the JSON key sticker_list.
 */
package com.bralerix.plugin.kika.model.app;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StickerList {

    @SerializedName("sticker_list")
    public List<Sticker> stickerList;

    public StickerList() {
    }
}
