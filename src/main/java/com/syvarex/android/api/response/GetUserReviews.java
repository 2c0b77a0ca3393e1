/*
 * Holds a review count and a list of UserReview items, which Gson maps from the keys count and
 * reviews.
 */
package com.syvarex.android.api.response;

import com.google.gson.annotations.SerializedName;
import com.syvarex.android.model.UserReview;

import java.util.ArrayList;

public class GetUserReviews {

    /**
     * The count comes from the response and is not derived from userReviews.size(), so the two can
     * differ.
     */
    @SerializedName("count")
    private int count;

    /**
     * Gson builds the object with the no-argument constructor, so this stays an empty list when
     * the reviews key is absent.
     */
    @SerializedName("reviews")
    private ArrayList<UserReview> userReviews = new ArrayList<>();

    public GetUserReviews() {
    }

    public int getCount() {
        return count;
    }

    public ArrayList<UserReview> getUserReviews() {
        return userReviews;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setUserReviews(ArrayList<UserReview> userReviews) {
        this.userReviews = userReviews;
    }
}
