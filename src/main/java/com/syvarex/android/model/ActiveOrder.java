/*
 * Holds one order as stored by Room and filled by Gson, and orderId alone decides equals and
 * hashCode. Each has* predicate turns the raw orderStatus integer into the nested OrderStatus enum
 * and tests it for one state: loading, review, question or timer. A code the enum does not know
 * falls back to InternetError, which none of the predicates test for, so they all return false.
 * isTimeFinished builds on hasTimer and hasSecondaryTimer, and reads deliveredAt together with the
 * defTime offset.
 */
package com.syvarex.android.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

@Entity
public class ActiveOrder implements java.io.Serializable {

    @SerializedName("vendorLogo")
    private String vendorImage;
    @SerializedName("vendor")
    private String vendorName;
    @SerializedName("code")
    private String code;
    /**
     * Unlike most fields, this one has no SerializedName, so its JSON key, if any, is its own
     * field name under Gson's default naming.
     */
    private boolean isReview;
    @SerializedName("statusCode")
    private String statusCode;
    @SerializedName("isDelivered")
    private boolean isDelivered;
    @SerializedName("orderStatus")
    private int orderStatus;
    @SerializedName("startedAt")
    private Date startedAt;
    @SerializedName("deliveredAt")
    private Date deliveredAt;
    @SerializedName("currentDate")
    private Date currentDate;
    /**
     * Millisecond offset added to the device clock in isTimeFinished before comparing with
     * deliveredAt; zero means the device clock is used as is.
     */
    private long defTime;
    @SerializedName("fo")
    private String followOrderlink;

    /**
     * Defaults to -1 until set from JSON or a setter; equals and hashCode use only this value, so
     * two orders with the same id count as one entry in hash-based collections.
     */
    @PrimaryKey
    @SerializedName("orderId")
    private int orderId = -1;

    /**
     * Boxed Boolean starting at false; a setter call with null would make getNotifCancelled return
     * null.
     */
    private Boolean notifCancelled = false;

    @SerializedName("reviewYes")
    private String reviewYes;
    @SerializedName("reviewNo")
    private String reviewNo;


    @SerializedName("deliveryTime")
    private int deliverTime;
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("status")
    private String statusName;


    /**
     * Compares orderId only, so every other field may differ; null or a non-ActiveOrder gives
     * false.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ActiveOrder)) {
            return false;
        }
        return this.getOrderId() == ((ActiveOrder) obj).orderId;
    }

    public String getCode() {
        return code;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Date getCurrentDate() {
        return currentDate;
    }

    public long getDefTime() {
        return defTime;
    }

    public int getDeliverTime() {
        return deliverTime;
    }

    public Date getDeliveredAt() {
        return deliveredAt;
    }

    public String getFollowOrderlink() {
        return followOrderlink;
    }

    public Boolean getNotifCancelled() {
        return notifCancelled;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getReviewNo() {
        return reviewNo;
    }

    public String getReviewYes() {
        return reviewYes;
    }

    public Date getStartedAt() {
        return startedAt;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getVendorImage() {
        return vendorImage;
    }

    public String getVendorName() {
        return vendorName;
    }

    /**
     * Each has* method repeats the same lookup: a code fromInt does not know becomes
     * InternetError, which is never the state being tested, so an unknown code yields false here.
     */
    public boolean hasLoading() {
        OrderStatus orderStatus = OrderStatus.fromInt(this.orderStatus);
        if (orderStatus == null) {
            orderStatus = OrderStatus.InternetError;
        }
        return (orderStatus == OrderStatus.Loading);
    }

    public boolean hasReViewButton() {

        OrderStatus orderStatus = OrderStatus.fromInt(this.orderStatus);
        if (orderStatus == null) {
            orderStatus = OrderStatus.InternetError;
        }
        return (orderStatus == OrderStatus.ReView);
    }

    public boolean hasSecondaryTimer() {
        OrderStatus orderStatus = OrderStatus.fromInt(this.orderStatus);
        if (orderStatus == null) {
            orderStatus = OrderStatus.InternetError;
        }
        return (orderStatus == OrderStatus.ReSending);
    }

    public boolean hasSendingQuestionButton() {
        OrderStatus orderStatus = OrderStatus.fromInt(this.orderStatus);
        if (orderStatus == null) {
            orderStatus = OrderStatus.InternetError;
        }
        return (orderStatus == OrderStatus.SendingQuestion);
    }

    /**
     * True for both Sending (2) and BikerEnRoute (9); ReSending (6) is reported separately by
     * hasSecondaryTimer.
     */
    public boolean hasTimer() {
        OrderStatus orderStatus = OrderStatus.fromInt(this.orderStatus);
        if (orderStatus == null) {
            orderStatus = OrderStatus.InternetError;
        }
        return (orderStatus == OrderStatus.Sending) || (orderStatus == OrderStatus.BikerEnRoute);
    }

    /**
     * Returns the same id that equals compares, so equal orders share a hash.
     */
    @Override
    public int hashCode() {
        return orderId;
    }

    public boolean isDelivered() {
        return isDelivered;
    }

    public boolean isReview() {
        return isReview;
    }

    /**
     * Returns false outside the three timer states without touching deliveredAt, so deliveredAt
     * must be non-null whenever the status is Sending, BikerEnRoute or ReSending.
     */
    public boolean isTimeFinished() {
        if (!(hasTimer() || hasSecondaryTimer()))
            return false;

        // Example: deliveredAt at 10,000 ms, clock at 9,000 and defTime 500 give 10,000 - 9,500 =
        // 500, so the time is not finished; with defTime 1,500 the result is -500 and it counts as
        // finished. Exactly zero still counts as not finished.
        long diff = deliveredAt.getTime() - (System.currentTimeMillis() + defTime);

        return diff < 0L;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCurrentDate(Date currentDate) {
        this.currentDate = currentDate;
    }

    public void setDefTime(long defTime) {
        this.defTime = defTime;
    }

    public void setDeliverTime(int deliverTime) {
        this.deliverTime = deliverTime;
    }

    public void setDelivered(boolean delivered) {
        isDelivered = delivered;
    }

    public void setDeliveredAt(Date deliveredAt) {
        this.deliveredAt = deliveredAt;
    }

    public void setFollowOrderlink(String followOrderlink) {
        this.followOrderlink = followOrderlink;
    }

    public void setNotifCancelled(Boolean notifCancelled) {
        this.notifCancelled = notifCancelled;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setReview(boolean review) {
        isReview = review;
    }

    public void setReviewNo(String reviewNo) {
        this.reviewNo = reviewNo;
    }

    public void setReviewYes(String reviewYes) {
        this.reviewYes = reviewYes;
    }

    public void setStartedAt(Date startedAt) {
        this.startedAt = startedAt;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setVendorImage(String vendorImage) {
        this.vendorImage = vendorImage;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    /**
     * Codes 1 to 9 and 1001 to 1003 form two separate ranges; fromInt resolves a raw orderStatus
     * code to one of these constants.
     */
    public enum OrderStatus {
        Pending(1),
        Sending(2),
        SendingQuestion(3),
        EnjoyYourMeal(4),
        SendingDelayCheck(5),
        ReSending(6),
        ReView(7),
        PreOrder(8),
        BikerEnRoute(9),

        InternetError(1001),
        Loading(1002),
        EmptyResult(1003),
        ;

        /**
         * Public and not final, so the code a constant carries can be reassigned at run time,
         * which would change what fromInt matches.
         */
        public int orderStatus;

        private OrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        /**
         * Linear scan over values(): fromInt(9) returns BikerEnRoute, while a code with no
         * constant, such as 10, returns null, which every caller in ActiveOrder replaces with
         * InternetError.
         */
        public static OrderStatus fromInt(int i) {
            for (OrderStatus orderStatus : OrderStatus.values()) {
                if (orderStatus.getValue() == i) {
                    return orderStatus;
                }
            }

            return null;
        }

        public int getValue() {
            return orderStatus;
        }
    }
}
