/*
 * Gson model of one banner; picture and name come from snake_case keys, and jumpTarget from a key
 * of the same name.
 */
package com.bralerix.plugin.kika.model.app;

import com.google.gson.annotations.SerializedName;

/**
 * Sticker tab banner; jumpTarget is the key of the sticker it opens.
 */
public class Banner {

    @SerializedName("banner_pic")
    public String bannerPic;
    @SerializedName("banner_name")
    public String bannerName;
    public String jumpTarget;

    public Banner() {
    }
}
