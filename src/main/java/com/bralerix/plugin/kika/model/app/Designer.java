/*
 * Designer profile parsed by Gson from the designer reply and passed between screens as a
 * Parcelable; all six fields are strings and any may be null, which Parcel writes and reads back
 * as null.
 */
package com.bralerix.plugin.kika.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Theme designer; link is the designer's own page, cover the header picture.
 */
public class Designer implements Parcelable {

    public String key;
    public String name;
    public String description;
    public String link;
    public String icon;
    public String cover;

    public Designer() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written in the fixed order key, name, description, link, icon, cover,
        // which the Parcel constructor must read back the same way; adding a field to one side
        // only shifts every later field.
        dest.writeString(this.key);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.link);
        dest.writeString(this.icon);
        dest.writeString(this.cover);
    }

    protected Designer(Parcel in) {
        this.key = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.link = in.readString();
        this.icon = in.readString();
        this.cover = in.readString();
    }

    /**
     * Lets Android rebuild a Designer, or an array of them, from a Parcel.
     */
    public static final Parcelable.Creator<Designer> CREATOR = new Parcelable.Creator<Designer>() {
        @Override
        public Designer createFromParcel(Parcel source) {
            return new Designer(source);
        }

        @Override
        public Designer[] newArray(int size) {
            return new Designer[size];
        }
    };

    @Override
    public String toString() {
        return "Designer{" +
                "key='" + key + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", link='" + link + '\'' +
                ", icon='" + icon + '\'' +
                ", cover='" + cover + '\'' +
                '}';
    }
}
