/*
 * Gson model of the theme list, read from the key theme_list.
 */
package com.bralerix.plugin.kika.model.app;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ThemeList {

    @SerializedName("theme_list")
    public List<Theme> themeList;

    public ThemeList() {
    }
}
