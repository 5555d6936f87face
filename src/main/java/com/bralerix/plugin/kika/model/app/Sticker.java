/*
 * Describes one downloadable sticker pack as parsed from JSON, with SerializedName mapping the
 * snake_case keys. Two local fields, localPath and hasDownload, have no JSON mapping.
 * newDownloader picks the download source by channelType and records where the pack will live on
 * disk. The whole object, local fields included, can be passed between components as a Parcelable.
 * Equality is keyed on jumpTarget for channel 5 and on stickerKey for every other channel.
 */
package com.bralerix.plugin.kika.model.app;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.bralerix.plugin.kika.download.DownloadManager;
import com.bralerix.plugin.kika.download.DownloadItem;
import com.bralerix.plugin.kika.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class Sticker implements Parcelable {

    public int id;
    @SerializedName("sticker_key")
    public String stickerKey;
    public String name;
    public String icon;
    public String author;
    public String size;
    @SerializedName("zip_package")
    public String zipPackage;
    @SerializedName("hd_image")
    public String hdImage;
    @SerializedName("channel_type")
    public int channelType;
    @SerializedName("is_valid")
    public boolean isValid;
    @SerializedName("is_recommend")
    public boolean isRecommend;
    @SerializedName("is_top")
    public boolean isTop;
    @SerializedName("is_push_new")
    public boolean isPushNew;
    public int priority;
    public String description;
    public String jumpTarget;
    public List<String> previews;

    /**
     * Filled in by newDownloader, not by JSON, and carried through the parcel together with
     * hasDownload.
     */
    public String localPath;
    public boolean hasDownload;

    public Sticker() {
    }

    /**
     * Sets sticker.localPath before it builds the task, so callers see the final path even before
     * the download runs. Channel 1 downloads the single zipPackage file to a temp path. Channels 2
     * to 4 fetch every preview URL into a temp folder named from stickerKey. Any other channel
     * gets null, so callers must check the result.
     */
    public static DownloadItem newDownloader(Context context, Sticker sticker) {
        switch (sticker.channelType) {
            case 1: {
                sticker.localPath = FileUtils.getLocalPath(context, sticker.zipPackage);
                String tmpPath = FileUtils.getTempPath(context.getApplicationContext(), sticker.zipPackage);
                return DownloadManager.getInstance().createTask(sticker.zipPackage, tmpPath);
            }
            case 4:
            case 3:
            case 2: {
                sticker.localPath = FileUtils.getLocalPath(context.getApplicationContext(), sticker.stickerKey);
                String tmpFolder = FileUtils.getTempFolder(context.getApplicationContext(), sticker.stickerKey);
                return DownloadManager.getInstance().createTaskWithUrls(sticker.stickerKey, tmpFolder, sticker.previews);
            }
            default:
                return null;
        }
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format. The Parcel constructor must read the same fields in
        // exactly this order, so a new field has to be added at the same place in both methods.
        dest.writeInt(this.id);
        dest.writeString(this.stickerKey);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeString(this.author);
        dest.writeString(this.size);
        dest.writeString(this.zipPackage);
        dest.writeString(this.hdImage);
        dest.writeInt(this.channelType);
        // Each boolean is written as a one-element array, and the reader unpacks it with a
        // matching readBooleanArray into a new boolean[1].
        dest.writeBooleanArray(new boolean[]{this.isValid});
        dest.writeBooleanArray(new boolean[]{this.isRecommend});
        dest.writeBooleanArray(new boolean[]{this.isTop});
        dest.writeBooleanArray(new boolean[]{this.isPushNew});
        dest.writeInt(this.priority);
        dest.writeString(this.description);
        dest.writeString(this.jumpTarget);
        dest.writeStringList(this.previews);
        dest.writeString(this.localPath);
        dest.writeBooleanArray(new boolean[]{this.hasDownload});
    }

    /**
     * Reads back what writeToParcel wrote. A mismatch in order would shift every field after it.
     */
    protected Sticker(Parcel in) {
        this.id = in.readInt();
        this.stickerKey = in.readString();
        this.name = in.readString();
        this.icon = in.readString();
        this.author = in.readString();
        this.size = in.readString();
        this.zipPackage = in.readString();
        this.hdImage = in.readString();
        this.channelType = in.readInt();
        boolean[] isValidArr = new boolean[1];
        in.readBooleanArray(isValidArr);
        this.isValid = isValidArr[0];
        boolean[] isRecommendArr = new boolean[1];
        in.readBooleanArray(isRecommendArr);
        this.isRecommend = isRecommendArr[0];
        boolean[] isTopArr = new boolean[1];
        in.readBooleanArray(isTopArr);
        this.isTop = isTopArr[0];
        boolean[] isPushNewArr = new boolean[1];
        in.readBooleanArray(isPushNewArr);
        this.isPushNew = isPushNewArr[0];
        this.priority = in.readInt();
        this.description = in.readString();
        this.jumpTarget = in.readString();
        // readStringList fills an existing list, so an empty ArrayList is created first.
        this.previews = new ArrayList<>();
        in.readStringList(previews);
        this.localPath = in.readString();
        boolean[] hasDownloadArr = new boolean[1];
        in.readBooleanArray(hasDownloadArr);
        this.hasDownload = hasDownloadArr[0];
    }

    /**
     * Android uses this to rebuild Sticker objects and arrays from a Parcel; it delegates to the
     * protected constructor.
     */
    public static final Parcelable.Creator<Sticker> CREATOR = new Parcelable.Creator<Sticker>() {
        @Override
        public Sticker createFromParcel(Parcel source) {
            return new Sticker(source);
        }

        @Override
        public Sticker[] newArray(int size) {
            return new Sticker[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so null and objects of other types are never equal.
        if (!(o instanceof Sticker)) {
            return false;
        }
        Sticker compare = (Sticker) o;
        if (compare == null) {
            return false;
        }

        // The key compared is chosen by this object's channelType: jumpTarget for 5, stickerKey
        // for the rest. Null and empty keys count as the same, so two stickers that both lack the
        // key are equal. For example, stickerKey "" and null match, while "a" and null do not.
        if (channelType == 5) {
            if (TextUtils.isEmpty(jumpTarget) && TextUtils.isEmpty(compare.jumpTarget)) {
                return true;
            } else if (!TextUtils.isEmpty(jumpTarget) && jumpTarget.equals(compare.jumpTarget)) {
                return true;
            }
        } else {
            if (TextUtils.isEmpty(stickerKey) && TextUtils.isEmpty(compare.stickerKey)) {
                return true;
            } else if (!TextUtils.isEmpty(stickerKey) && stickerKey.equals(compare.stickerKey)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Built from the same field as equals, with null and empty alike.
     */
    @Override
    public int hashCode() {
        String key = channelType == 5 ? jumpTarget : stickerKey;
        return TextUtils.isEmpty(key) ? 0 : key.hashCode();
    }

    @Override
    public String toString() {
        return "Sticker{" +
                "id='" + id + '\'' +
                ", stickerKey='" + stickerKey + '\'' +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", author=" + author +
                ", size='" + size + '\'' +
                ", zipPackage='" + zipPackage + '\'' +
                ", hdImage='" + hdImage + '\'' +
                ", channelType='" + channelType + '\'' +
                ", isValid='" + isValid + '\'' +
                ", isRecommend='" + isRecommend + '\'' +
                ", isTop='" + isTop + '\'' +
                ", isPushNew='" + isPushNew + '\'' +
                ", priority='" + priority + '\'' +
                ", description='" + description + '\'' +
                ", jumpTarget='" + jumpTarget + '\'' +
                ", previews='" + previews + '\'' +
                ", localPath='" + localPath + '\'' +
                ", hasDownload='" + hasDownload + '\'' +
                '}';
    }
}
