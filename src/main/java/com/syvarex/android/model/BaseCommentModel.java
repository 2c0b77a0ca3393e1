/*
 * Serializable comment record holding its id, text, date, review status and a list of replies.
 * Each reply is an inner object with its own source, text and timestamp.
 */
package com.syvarex.android.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseCommentModel implements Serializable {

    /**
     * status is a plain int, so nothing stops it from holding values other than these three.
     */
    public static final int STATUS_UNDER_REVIEW = 0;
    public static final int STATUS_APPROVED = 1;
    public static final int STATUS_REJECT = 2;

    public int commentId;
    public String commentText;
    public String date;
    public int status;
    /**
     * Starts as an empty list, but setReplies can replace it with any list, including null.
     */
    private ArrayList<Reply> replies = new ArrayList<>();


    public int getCommentId() {
        return commentId;
    }

    public String getCommentText() {
        return commentText;
    }

    public String getDate() {
        return date;
    }

    public ArrayList<Reply> getReplies() {
        return replies;
    }

    public int getStatus() {
        return status;
    }


    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setReplies(ArrayList<Reply> replies) {
        this.replies = replies;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    /**
     * A non-static inner class, so each Reply keeps a reference to its enclosing comment, and
     * serializing a Reply also serializes that comment.
     */
    public class Reply implements Serializable {
        private String source;
        private String commentText;
        private String timestamp;

        public String getCommentText() {
            return commentText;
        }

        public String getSource() {
            return source;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setCommentText(String commentText) {
            this.commentText = commentText;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }
}
