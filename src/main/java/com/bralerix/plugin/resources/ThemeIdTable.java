/*
 * Static tables that map host package names to integers, one table each for theme, emoji, sticker
 * and sound. The static block fills them when the class loads. getMinVersionCode picks a table by
 * the prefix of a fixed string and returns the value stored for the package.
 */
package com.bralerix.plugin.resources;

import java.util.LinkedHashMap;

public class ThemeIdTable {
    public static LinkedHashMap<String, Integer> themeIds = new LinkedHashMap<>();
    public static LinkedHashMap<String, Integer> emojiIds = new LinkedHashMap<>();
    public static LinkedHashMap<String, Integer> stickerIds = new LinkedHashMap<>();
    public static LinkedHashMap<String, Integer> soundIds = new LinkedHashMap<>();

    /**
     * The fixed string starts with "theme", so the first branch is taken and the result comes from
     * themeIds. packageName must be one of the four keys put there, because the map value is
     * unboxed into an int. Example: "com.emoji.ikeyboard" returns 34.
     */
    public static int getMinVersionCode(String packageName) {
        int minVersionCode = 0;
        if ("themeTheme_MDWPF3A6_ikey".startsWith("theme")) {
            minVersionCode = themeIds.get(packageName);
        } else if ("themeTheme_MDWPF3A6_ikey".startsWith("emoji")) {
            minVersionCode = emojiIds.get(packageName);
        } else if ("themeTheme_MDWPF3A6_ikey".startsWith("sticker")) {
            minVersionCode = stickerIds.get(packageName);
        } else if ("themeTheme_MDWPF3A6_ikey".startsWith("sound")) {
            minVersionCode = soundIds.get(packageName);
        }
        return minVersionCode;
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
