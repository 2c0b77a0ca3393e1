/*
 * Describes one menu image read from JSON, as a subclass of Image that can also be parcelled. Gson
 * fills fileName from the JSON key imageSrc, and getPathUrl hands that value to callers of the
 * Image API. getUri always yields null, so callers get no Uri from this type and must use the
 * path. Parcelling writes and reads six fields in one fixed order: id, fileName, thumbnail, user
 * type, username, description.
 */
package com.syvarex.android.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class MenuImage extends Image implements Parcelable {

    public static final Creator<MenuImage> CREATOR = new Creator<MenuImage>() {
        @Override
        public MenuImage createFromParcel(Parcel source) {
            return new MenuImage(source);
        }

        @Override
        public MenuImage[] newArray(int size) {
            return new MenuImage[size];
        }
    };
    private int id;
    /**
     * The JSON key is imageSrc, so renaming the Java field keeps it filled, while changing the
     * annotation value stops this key from being parsed.
     */
    @SerializedName("imageSrc")
    private String fileName;
    private String imageThumbnailSrc;
    private String imageUserType;
    private String imageUsername;
    private String imageDescription;

    /**
     * Reads the fields in the same order that writeToParcel writes them; a new field must be added
     * at the same position in both methods, or later values land in the wrong fields.
     */
    public MenuImage(Parcel in) {
        this.id = in.readInt();
        this.fileName = in.readString();
        this.imageThumbnailSrc = in.readString();
        this.imageUserType = in.readString();
        this.imageUsername = in.readString();
        this.imageDescription = in.readString();
    }

    public int getId() {
        return id;
    }

    public String getImageDescription() {
        return imageDescription;
    }

    public String getImageThumbnailSrc() {
        return imageThumbnailSrc;
    }

    public String getImageUserType() {
        return imageUserType;
    }

    public String getImageUsername() {
        return imageUsername;
    }

    /**
     * Returns the imageSrc value as the path, overriding Image's version of this method.
     */
    @Override
    public String getPathUrl() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageDescription(String imageDescription) {
        this.imageDescription = imageDescription;
    }

    public void setImageThumbnailSrc(String imageThumbnailSrc) {
        this.imageThumbnailSrc = imageThumbnailSrc;
    }

    public void setImageUserType(String imageUserType) {
        this.imageUserType = imageUserType;
    }

    public void setImageUsername(String imageUsername) {
        this.imageUsername = imageUsername;
    }

    @Nullable
    @Override
    public Uri getUri() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.fileName);
        dest.writeString(this.imageThumbnailSrc);
        dest.writeString(this.imageUserType);
        dest.writeString(this.imageUsername);
        dest.writeString(this.imageDescription);
    }
}
