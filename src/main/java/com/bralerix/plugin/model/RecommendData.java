/*
 * Gson model of the recommendation response, mapping the info, theme, down_sort and app keys onto
 * typed fields.
 */
package com.bralerix.plugin.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendData {

    /**
     * Without a SerializedName, Gson reads this from the key code.
     */
    public int code;

    @SerializedName("info")
    public ApkInfo apkInfo;

    @SerializedName("theme")
    public List<Theme> themes;

    @SerializedName("down_sort")
    public List<KeyboardInfo> keyboardInfos;

    /**
     * Left untyped, so each element is whatever Gson's default mapping builds for the raw JSON.
     */
    @SerializedName("app")
    public List<Object> promotionApps;

    @Override
    public String toString() {
        return "RecommendData{" +
                "code=" + code +
                ", apkInfo=" + apkInfo +
                ", themes=" + themes +
                ", keyboardInfos=" + keyboardInfos +
                ", promotionApps=" + promotionApps +
                '}';
    }
}
