/*
 * Gson model of a store entry that also implements Parcelable, so it can be passed between
 * screens. uri turns its url into an Android Uri for opening, and Parcel writing and reading
 * follow the same six-field order.
 */
package com.bralerix.plugin.kika.model.app;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Entry of a store section: a theme, category, sticker, link or ad. url says where a tap leads.
 */
public class Item implements Parcelable {

    public String key;
    public String name;
    public String image;
    @SerializedName("pkg_name")
    public String pkgName;
    @SerializedName("download_url")
    public String downloadUrl;
    public String url;

    public Item() {
    }

    /**
     * Returns null when the item has no url.
     */
    public Uri uri() {
        return TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor: key, name, image, pkgName,
        // downloadUrl, url; changing one side alone shifts the fields.
        dest.writeString(this.key);
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeString(this.pkgName);
        dest.writeString(this.downloadUrl);
        dest.writeString(this.url);
    }

    protected Item(Parcel in) {
        this.key = in.readString();
        this.name = in.readString();
        this.image = in.readString();
        this.pkgName = in.readString();
        this.downloadUrl = in.readString();
        this.url = in.readString();
    }

    /**
     * Static CREATOR that Android requires to rebuild Items from a Parcel.
     */
    public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    @Override
    public String toString() {
        return "Item{" +
                "key='" + key + '\'' +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", pkgName='" + pkgName + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
