/*
 * Theme category that Gson fills from a store reply and that can travel in an Intent or Bundle as
 * a Parcelable.
 */
package com.bralerix.plugin.kika.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Theme category; its key selects the themes of the category screen.
 */
public class Category implements Parcelable {

    public String key;
    public String name;

    public Category() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, key then name;
        // swapping one side swaps the fields.
        dest.writeString(this.key);
        dest.writeString(this.name);
    }

    protected Category(Parcel in) {
        this.key = in.readString();
        this.name = in.readString();
    }

    /**
     * Android requires this static CREATOR field to rebuild the object from a Parcel.
     */
    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    @Override
    public String toString() {
        return "Category{" +
                "key='" + key + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
