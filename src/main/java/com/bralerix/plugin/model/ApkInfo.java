package com.bralerix.plugin.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills these from snake_case keys, but the author key matches Theme's "themeAuthName".
 */
public class ApkInfo {
    @SerializedName("themeAuthName")
    public String authorName;
    @SerializedName("theme_size")
    public String size;
    @SerializedName("theme_desc")
    public String desc;

    @Override
    public String toString() {
        return "ApkInfo{" +
                "authorName='" + authorName + '\'' +
                ", size='" + size + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
