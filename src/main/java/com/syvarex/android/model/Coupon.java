/*
 * Represents a coupon read through Gson, where SerializedName maps snake_case keys and other
 * fields map by name. It carries a reward packet and earned, near-to-earn, auto-selected and seen
 * flags. Identity is the integer id alone. A sentinel id of -10 marks a placeholder for choosing
 * no coupon, built by noCoupon and detected by isNoCoupon.
 */
package com.syvarex.android.model;

import com.google.gson.annotations.SerializedName;
import com.syvarex.android.helper.ValidatorHelper;

import java.util.ArrayList;

public class Coupon {
    /**
     * Any coupon whose id equals this value counts as the no-coupon choice in isNoCoupon, and
     * equals it in equals.
     */
    private static final int NO_COUPON = -10;
    @SerializedName("reward_packet")
    private CouponReward reward = new CouponReward();

    @SerializedName("is_near_to_earn")
    private boolean isNearToEarn;
    @SerializedName("is_earned")
    private boolean isEarned;
    private String  nearMessage;
    private String  descriptions;
    private String  title;
    private int     id;
    private boolean selectedByUser;
    @SerializedName("is_auto_selected")
    private boolean isAutoSelected;
    private boolean seen;

    /**
     * Keeps earned coupons in their original order. A list that listSize reports as empty gives a
     * new empty list, never null.
     */
    public static ArrayList<Coupon> getEarnedCoupons(ArrayList<Coupon> coupons) {
        ArrayList<Coupon> earnedCoupons = new ArrayList<>();
        if (ValidatorHelper.listSize(coupons) > 0) {
            for (Coupon coupon : coupons) {
                if (coupon.isEarned()) {
                    earnedCoupons.add(coupon);
                }
            }
        }
        return earnedCoupons;
    }

    /**
     * Creates a placeholder coupon that stands for choosing no coupon.
     */
    public static Coupon noCoupon(String message) {
        // Marked as selected by the user and titled with the given message; reward keeps its empty
        // default.
        Coupon coupon = new Coupon();
        coupon.setId(NO_COUPON);
        coupon.setTitle(message);
        coupon.setSelectedByUser(true);
        return coupon;
    }

    @Override
    public boolean equals(Object obj) {
        // A null obj fails instanceof and yields false. Otherwise only ids are compared, so two
        // coupons with id 5 are equal whatever their titles or flags.
        if (!(obj instanceof Coupon)) {
            return false;
        } else {
            return this.getId() == ((Coupon) obj).getId();
        }
    }

    public String getDescriptions() {
        return descriptions;
    }

    public int getId() {
        return id;
    }

    public String getNearMessage() {
        return nearMessage;
    }

    public CouponReward getReward() {
        return reward;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Returns the id, matching equals, so coupons behave consistently as HashMap or HashSet
        // keys.
        return getId();
    }

    public boolean isAutoSelected() {
        return isAutoSelected;
    }

    public boolean isEarned() {
        return isEarned;
    }

    public boolean isNearToEarn() {
        return isNearToEarn;
    }

    public boolean isNoCoupon() {
        return this.id == NO_COUPON;
    }

    public boolean isSeen() {
        return seen;
    }

    public boolean isSelectedByUser() {
        return selectedByUser;
    }

    public void setAutoSelected(boolean autoSelected) {
        isAutoSelected = autoSelected;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public void setEarned(boolean earned) {
        isEarned = earned;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNearMessage(String nearMessage) {
        this.nearMessage = nearMessage;
    }

    public void setNearToEarn(boolean nearToEarn) {
        isNearToEarn = nearToEarn;
    }

    public void setReward(CouponReward reward) {
        this.reward = reward;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    public void setSelectedByUser(boolean selectedByUser) {
        this.selectedByUser = selectedByUser;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Coupon(int id, boolean selectedByUser) {
        this.id = id;
        this.selectedByUser = selectedByUser;
    }

    public Coupon() {

    }
}
