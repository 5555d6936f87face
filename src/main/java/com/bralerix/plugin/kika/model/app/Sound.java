/*
 * Gson model of one sound app; pkg_name maps to pkgName, and the other fields read keys with their
 * own names.
 */
package com.bralerix.plugin.kika.model.app;

import com.google.gson.annotations.SerializedName;

/**
 * Sound app offered in the store; url is where it is installed from.
 */
public class Sound {

    public String name;
    public String icon;
    @SerializedName("pkg_name")
    public String pkgName;
    public String url;

    public Sound() {
    }
}
