/*
 * Describes one image posted under a vendor and product, with its uploader, description, thumbnail
 * and full sources, and like and comment counts. It adds a liked flag and a time difference. As an
 * Image, it supplies fileName as its path URL and no Uri. As a Parcelable, it copies all sixteen
 * fields through a parcel, with the constructor and writeToParcel agreeing on one field order.
 */
package com.syvarex.android.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class VendorImage extends Image implements Parcelable {


    private int id;
    private String username;
    private String description;
    private String thumbNailSource;
    private String fileName;
    private String source;
    private String vendortitle;
    private String vendorLogo;
    private int vendorId;
    private String vendorArea;
    private String productTitle;
    private int productId;
    private int likeCount;
    private int commentCount;
    /**
     * Carried as a long through the parcel and never converted here. Its unit is set by whoever
     * calls setTimeDifference.
     */
    private long timeDifference;

    /**
     * Sent through the parcel as a single byte, where 1 means liked and 0 means not.
     */
    private boolean liked;


    /**
     * Reads the fields in the same order writeToParcel writes them, ints, strings and the long
     * included. Adding a field means adding it at the same position in both methods.
     */
    public VendorImage(Parcel in) {
        id = in.readInt();
        username = in.readString();
        description = in.readString();
        thumbNailSource = in.readString();
        fileName = in.readString();
        source = in.readString();
        vendortitle = in.readString();
        vendorLogo = in.readString();
        vendorId = in.readInt();
        vendorArea = in.readString();
        productTitle = in.readString();
        productId = in.readInt();
        likeCount = in.readInt();
        commentCount = in.readInt();
        timeDifference = in.readLong();
        // Any nonzero byte counts as liked, which matches writeToParcel writing 1 for true.
        liked = in.readByte() != 0;
    }

    public static final Creator<VendorImage> CREATOR = new Creator<VendorImage>() {
        @Override
        public VendorImage createFromParcel(Parcel in) {
            return new VendorImage(in);
        }

        @Override
        public VendorImage[] newArray(int size) {
            return new VendorImage[size];
        }
    };

    public int getCommentCount() {
        return commentCount;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public int getLikeCount() {
        return likeCount;
    }

    @Override
    public String getPathUrl() {
        return this.fileName;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getSource() {
        return source;
    }

    public String getThumbNailSource() {
        return thumbNailSource;
    }

    public long getTimeDifference() {
        return timeDifference;
    }

    public String getUsername() {
        return username;
    }

    public String getVendorArea() {
        return vendorArea;
    }

    public int getVendorId() {
        return vendorId;
    }

    public String getVendorLogo() {
        return vendorLogo;
    }

    public String getVendortitle() {
        return vendortitle;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Only a setter exists for fileName. It is read back through getPathUrl.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setThumbNailSource(String thumbNailSource) {
        this.thumbNailSource = thumbNailSource;
    }

    public void setTimeDifference(long timeDifference) {
        this.timeDifference = timeDifference;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVendorArea(String vendorArea) {
        this.vendorArea = vendorArea;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    public void setVendorLogo(String vendorLogo) {
        this.vendorLogo = vendorLogo;
    }

    public void setVendortitle(String vendortitle) {
        this.vendortitle = vendortitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must mirror the Parcel constructor field for field. For example, swapping
     * vendorId and vendorArea would make a string be read as an int on the other side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(username);
        dest.writeString(description);
        dest.writeString(thumbNailSource);
        dest.writeString(fileName);
        dest.writeString(source);
        dest.writeString(vendortitle);
        dest.writeString(vendorLogo);
        dest.writeInt(vendorId);
        dest.writeString(vendorArea);
        dest.writeString(productTitle);
        dest.writeInt(productId);
        dest.writeInt(likeCount);
        dest.writeInt(commentCount);
        dest.writeLong(timeDifference);
        // Encodes the boolean as 1 or 0, because the value is written with writeByte rather than
        // as a boolean.
        dest.writeByte((byte) (liked ? 1 : 0));
    }

    @Nullable
    @Override
    public Uri getUri() {
        return null;
    }
}
