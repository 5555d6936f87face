package com.bralerix.plugin.resources;

import java.util.LinkedHashMap;

public class ThemeIdTable {
    public static LinkedHashMap<String, Integer> themeIds = new LinkedHashMap<>();
    public static LinkedHashMap<String, Integer> emojiIds = new LinkedHashMap<>();
    public static LinkedHashMap<String, Integer> stickerIds = new LinkedHashMap<>();
    public static LinkedHashMap<String, Integer> soundIds = new LinkedHashMap<>();

    public static int getResourceId(String resType) {
        int resId = 0;
        if ("themeTheme_MDWPF3A6_ikey".startsWith("theme")) {
            resId = themeIds.get(resType);
        } else if ("themeTheme_MDWPF3A6_ikey".startsWith("emoji")) {
            resId = emojiIds.get(resType);
        } else if ("themeTheme_MDWPF3A6_ikey".startsWith("sticker")) {
            resId = stickerIds.get(resType);
        } else if ("themeTheme_MDWPF3A6_ikey".startsWith("sound")) {
            resId = soundIds.get(resType);
        }
        return resId;
    }

    static {
        themeIds.put("com.qisiemoji.inputmethod", 129);
        themeIds.put("com.emoji.coolkeyboard", 10);
        themeIds.put("com.emoji.ikeyboard", 34);
        themeIds.put("com.ikeyboard.theme.petal", 1);

        emojiIds.put("com.qisiemoji.inputmethod", 1267);
        emojiIds.put("com.emoji.coolkeyboard", 108);
        emojiIds.put("com.emoji.ikeyboard", 200);

        stickerIds.put("com.qisiemoji.inputmethod", 221);
        stickerIds.put("com.emoji.coolkeyboard", 81);
        stickerIds.put("com.emoji.ikeyboard", 131);

        soundIds.put("com.qisiemoji.inputmethod", 162);
        soundIds.put("com.emoji.coolkeyboard", 23);
        soundIds.put("com.emoji.ikeyboard", 51);
    }
}
