/*
 * Gson model of a theme in the recommend data. Each field's JSON key is fixed by its annotation,
 * so a field can be renamed in Java without changing parsing. toString prints every field.
 */
package com.bralerix.plugin.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Keys are camelCase except "type_id"; ApkInfo reads size and desc from different keys.
 */
public class Theme {
    @SerializedName("themeId")
    public String id;

    @SerializedName("themeName")
    public String name;

    @SerializedName("themePkgName")
    public String packageName;

    @SerializedName("themeAuthName")
    public String authorName;

    @SerializedName("themeSize")
    public String size;

    @SerializedName("themeDesc")
    public String desc;

    @SerializedName("themeIcon")
    public String icon;

    /**
     * A String here, unlike KeyboardInfo's int, so it is not compared numerically.
     */
    @SerializedName("priority")
    public String priority;

    @SerializedName("previewImgs")
    public List<String> previewImgs;

    @SerializedName("type_id")
    public String typeId;

    @Override
    public String toString() {
        return "Theme{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", packageName='" + packageName + '\'' +
                ", authorName='" + authorName + '\'' +
                ", size='" + size + '\'' +
                ", desc='" + desc + '\'' +
                ", icon='" + icon + '\'' +
                ", priority='" + priority + '\'' +
                ", previewImgs=" + previewImgs +
                ", typeId='" + typeId + '\'' +
                '}';
    }
}
