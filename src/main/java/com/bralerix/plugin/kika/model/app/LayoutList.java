/*
 * Wraps the section list so that Gson can parse the page reply.
 */
package com.bralerix.plugin.kika.model.app;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Sections of a store page, in the order the server sends them.
 */
public class LayoutList {

    @SerializedName("layout_list")
    public List<LayoutItem> layoutList;

    public LayoutList() {
    }
}
