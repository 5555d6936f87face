/*
 * Gson model of a store emoji app; pkgName maps from pkg_name, and the rest from keys of the same
 * name.
 */
package com.bralerix.plugin.kika.model.app;

import com.google.gson.annotations.SerializedName;

/**
 * Emoji app offered in the store; url is where it is installed from.
 */
public class Emoji {

    public String name;
    public String icon;
    @SerializedName("pkg_name")
    public String pkgName;
    public String url;

    public Emoji() {
    }
}
