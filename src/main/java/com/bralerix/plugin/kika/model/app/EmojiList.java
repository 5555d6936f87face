/*
 * Gson wrapper for the emoji_list array of an emojis reply.
 */
package com.bralerix.plugin.kika.model.app;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmojiList {

    @SerializedName("emoji_list")
    public List<Emoji> emojiList;

    public EmojiList() {
    }
}
