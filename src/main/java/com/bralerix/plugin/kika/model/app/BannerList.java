/*
 * Gson wrapper for the banner_list array of a banners reply.
 */
package com.bralerix.plugin.kika.model.app;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannerList {

    @SerializedName("banner_list")
    public List<Banner> bannerList;

    public BannerList() {
    }
}
