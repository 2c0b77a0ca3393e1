/*
 * Holds the full-size and thumbnail sources of an image, plus a type string telling who supplied
 * it, and carries these three strings across Android parcels. writeToParcel and the Parcel
 * constructor must keep the same field order, and getTranslatedImageUserType turns the stored type
 * into a display label.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FoodImage implements Parcelable, Cloneable {

    public static final Parcelable.Creator<FoodImage> CREATOR = new Parcelable.Creator<FoodImage>() {
        @Override
        public FoodImage createFromParcel(Parcel source) {
            return new FoodImage(source);
        }

        @Override
        public FoodImage[] newArray(int size) {
            return new FoodImage[size];
        }
    };

    public static final String USER_TYPE_VENDOR = "VENDOR";

    public static final String USER_TYPE_SYVAREX = "SYVAREX";

    public static final String USER_TYPE_USER = "USER";

    private String imageSrc;

    private String imageThumbnailSrc;

    /**
     * Starts as an empty string, but the Parcel constructor replaces it with whatever string was
     * written, which can be null.
     */
    private String imageUserType = "";

    /**
     * Reads the three strings in the order writeToParcel writes them: source, thumbnail, then user
     * type. Reordering either side would swap fields.
     */
    public FoodImage(Parcel in) {
        this.imageSrc = in.readString();
        this.imageThumbnailSrc = in.readString();
        this.imageUserType = in.readString();
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public String getImageThumbnailSrc() {
        return imageThumbnailSrc;
    }

    public String getImageUserType() {
        return imageUserType;
    }

    /**
     * Who sent the image, for display: the restaurant, a user, or otherwise the type as given.
     */
    public String getTranslatedImageUserType() {
        // The constant is the receiver of equals, so a null type skips both checks and null is
        // returned. SYVAREX and unknown types also come back unchanged.
        if (USER_TYPE_VENDOR.equals(imageUserType))
            return "رستوران";
        if (USER_TYPE_USER.equals(imageUserType))
            return "کاربر";
        return imageUserType;
    }

    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    public void setImageThumbnailSrc(String imageThumbnailSrc) {
        this.imageThumbnailSrc = imageThumbnailSrc;
    }

    public void setImageUserType(String imageUserType) {
        this.imageUserType = imageUserType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageSrc);
        dest.writeString(this.imageThumbnailSrc);
        dest.writeString(this.imageUserType);
    }
}
