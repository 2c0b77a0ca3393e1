/*
 * A comment model built on BaseCommentModel that adds a comment type, a feeling string, a rate, a
 * sender and a list of commented foods, which Gson fills from the JSON key "foods". The three
 * getFeeling methods each map the feeling string to an Android resource id (background drawable,
 * icon drawable or label string). Each uses the same switch over HAPPY, NOTHING and SAD and falls
 * back to one default when the string is unknown or fails ValidatorHelper.isValidString.
 */
package com.syvarex.android.model;

import com.google.gson.annotations.SerializedName;
import com.syvarex.android.R;
import com.syvarex.android.helper.ValidatorHelper;

import java.io.Serializable;
import java.util.ArrayList;

public class RestaurantComment extends BaseCommentModel {
    /**
     * Int constants with values 2 and 3; no code in this class reads them.
     */
    public static final int USER_COMMENT = 2;
    public static final int VENDOR_COMMENT = 3;
    /**
     * Matched by a String switch, which compares with equals, so case matters: "happy" misses
     * every case and takes the default branch.
     */
    private static final String FEELING_HAPPY = "HAPPY";
    private static final String FEELING_NOTHING = "NOTHING";
    private static final String FEELING_SAD = "SAD";
    private int commentType;

    /**
     * Starts as an empty string rather than null; only setFeeling can change it.
     */
    private String feeling="";
    private int rate;
    private String sender;

    /**
     * Gson creates instances through the no-arg constructor, so when "foods" is absent from the
     * JSON the list stays empty rather than null.
     */
    @SerializedName("foods")
    private ArrayList<CommentFood> commentFoods = new ArrayList<>();

    public RestaurantComment() {
    }

    public ArrayList<CommentFood> getCommentFoods() {
        return commentFoods;
    }

    /**
     * Reads the commentId field inherited from BaseCommentModel.
     */
    @Override
    public int getCommentId() {
        return commentId;
    }

    public int getCommentType() {
        return commentType;
    }

    public String getFeeling() {
        return feeling;
    }

    /**
     * Returns a background drawable for the feeling. Any value other than HAPPY, NOTHING or SAD, or any
     * string that isValidString rejects, yields R.drawable.round_back_comment_nothing.
     */
    public int getFeelingBack() {
        if (!ValidatorHelper.isValidString(feeling))
            return R.drawable.round_back_comment_nothing;
        // Reached only after isValidString accepts the value, so the default branch handles
        // strings that pass validation but are not one of the three feelings.
        switch (feeling) {
            case FEELING_HAPPY:
                return R.drawable.round_back_comment_ok;
            case FEELING_NOTHING:
                return R.drawable.round_back_comment_nothing;
            case FEELING_SAD:
                return R.drawable.round_back_comment_not_ok;
            default:
                return R.drawable.round_back_comment_nothing;

        }
    }

    /**
     * Returns an icon for the feeling: HAPPY gives svg_review_happy, NOTHING gives svg_review_ok
     * and SAD gives svg_review_sad. Anything else, or a string isValidString rejects, gives
     * svg_circle_user.
     */
    public int getFeelingIcon() {
        if (!ValidatorHelper.isValidString(feeling))
            return R.drawable.svg_circle_user;
        switch (feeling) {
            case FEELING_HAPPY:
                return R.drawable.svg_review_happy;
            case FEELING_NOTHING:
                return R.drawable.svg_review_ok;
            case FEELING_SAD:
                return R.drawable.svg_review_sad;
            default:
                return R.drawable.svg_circle_user;
        }
    }

    /**
     * Label for the feeling, with a fallback to yourComment for unknown or rejected values.
     */
    public int getFeelingText() {
        if (!ValidatorHelper.isValidString(feeling))
            return R.string.yourComment;
        switch (feeling) {
            case FEELING_HAPPY:
                return R.string.happy_comment;
            case FEELING_NOTHING:
                return R.string.middle_comment;
            case FEELING_SAD:
                return R.string.unhappy_comment;
            default:
                return R.string.yourComment;
        }
    }

    public int getRate() {
        return rate;
    }

    public String getSender() {
        return sender;
    }

    public void setCommentFoods(ArrayList<CommentFood> commentFoods) {
        this.commentFoods = commentFoods;
    }

    /**
     * Writes straight into the inherited commentId field.
     */
    @Override
    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setFeeling(String feeling) {
        this.feeling = feeling;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    /**
     * Sets only the id; feeling stays "", commentFoods stays empty, and the other fields are zero
     * or null.
     */
    public RestaurantComment(int commentId) {
        this.commentId = commentId;
    }

    /**
     * Non-static inner class, so creating one directly needs an enclosing instance, as in
     * comment.new CommentFood().
     */
    public class CommentFood implements Serializable {
        private String title;

        public CommentFood() {
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
