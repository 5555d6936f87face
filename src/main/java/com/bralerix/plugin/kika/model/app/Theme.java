/*
 * Gson model that is also Parcelable, so a theme can travel in an Intent or a Bundle.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, the six
 * strings first and then author, so adding a field means changing both. CREATOR is the static
 * field Android looks up to rebuild instances.
 */
package com.bralerix.plugin.kika.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Keyboard theme in the store; author is the full designer and goes into the Parcel with it.
 */
public class Theme implements Parcelable {

    public String key;
    public String name;
    public String icon;
    public String preview;
    @SerializedName("download_url")
    public String downloadUrl;
    @SerializedName("pkg_name")
    public String pkgName;
    public Designer author;

    public Theme() {
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeString(this.preview);
        dest.writeString(this.downloadUrl);
        dest.writeString(this.pkgName);
        // Writes the author as a Parcelable together with its class name, so Designer must
        // implement Parcelable; a null author is written as null.
        dest.writeParcelable(this.author, flags);
    }

    protected Theme(Parcel in) {
        this.key = in.readString();
        this.name = in.readString();
        this.icon = in.readString();
        this.preview = in.readString();
        this.downloadUrl = in.readString();
        this.pkgName = in.readString();
        // Passes Designer's class loader so that the author's class can be found while reading.
        this.author = in.readParcelable(Designer.class.getClassLoader());
    }

    public static final Parcelable.Creator<Theme> CREATOR = new Parcelable.Creator<Theme>() {
        @Override
        public Theme createFromParcel(Parcel source) {
            return new Theme(source);
        }

        @Override
        public Theme[] newArray(int size) {
            // Parcel calls this to build typed arrays.
            return new Theme[size];
        }
    };

    @Override
    public String toString() {
        return "Theme{" +
                "key='" + key + '\'' +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", preview='" + preview + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", pkgName='" + pkgName + '\'' +
                ", author=" + author +
                '}';
    }
}
