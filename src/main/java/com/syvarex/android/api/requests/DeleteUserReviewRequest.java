/*
 * Sends the review id as the one field "reviewId" in decimal, so id 57 goes out as "57"; the
 * getter returns the same int.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

/**
 * Deletes one of the user's reviews.
 */
public class DeleteUserReviewRequest extends AbstractRequest {
    public int reviewId;

    public DeleteUserReviewRequest(int reviewId) {
        this.reviewId = reviewId;
    }

    public int getReviewId() {
        return reviewId;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> params = new HashMap<>();
        params.put("reviewId", String.valueOf(reviewId));
        return params;
    }
}
