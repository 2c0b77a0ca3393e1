/*
 * Represents a review the user wrote about a vendor, on top of the comment fields from
 * BaseCommentModel, with vendorId and vendorTitle in JSON mapped to the restaurant fields.
 * Identity rests only on commentId: equals and hashCode both use it, so two reviews with the same
 * id match even when their text differs.
 */
package com.syvarex.android.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class UserReview extends BaseCommentModel {

    @SerializedName("vendorId")
    private int restaurantId;
    @SerializedName("vendorTitle")
    private String restaurantName;


    /**
     * Sets only commentId. This is enough to build a key for equals or for list lookups.
     */
    public UserReview(int commentId) {
        this.commentId = commentId;
    }

    public UserReview(Parcel in) {
        // Reads the values in a fixed order, so the parcel must have been written in this same
        // sequence.
        this.commentId = in.readInt();
        this.date = in.readString();
        this.commentText = in.readString();
        this.restaurantId = in.readInt();
        this.restaurantName = in.readString();
        this.status = in.readInt();
    }

    @Override
    public boolean equals(Object obj) {
        // Returns false for null or for any other type. Otherwise, only the comment ids are
        // compared.
        return (obj instanceof UserReview) && ((this.getCommentId()) == ((UserReview) obj).getCommentId());
    }

    public int getRestaurantId() {
        return restaurantId;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    @Override
    public int hashCode() {
        return this.getCommentId();
    }

    public void setRestaurantId(int restaurantId) {
        this.restaurantId = restaurantId;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }
}
