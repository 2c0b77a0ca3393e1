/*
 * A VIP discount plan that can be passed between Android components as a Parcelable, and that
 * works out the discount for an order price. apply checks the minimum order first, then gives
 * either a fixed amount or a capped percentage, depending on discountType. The Parcel constructor
 * and writeToParcel must handle the fields in the same order and with the same types, or the
 * values read back will be shifted.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvarex.android.helper.NumberHelper;

public class VipDiscountPlan implements Parcelable {

    public static final String VIP_DISCOUNT_TYPE_AMOUNT = "amount";
    public static final String VIP_DISCOUNT_TYPE_PERCENTAGE = "percentage";

    /**
     * Android calls this to rebuild plans from a Parcel and to size arrays of them.
     */
    public static final Creator<VipDiscountPlan> CREATOR = new Creator<VipDiscountPlan>() {
        @Override
        public VipDiscountPlan createFromParcel(Parcel in) {
            return new VipDiscountPlan(in);
        }

        @Override
        public VipDiscountPlan[] newArray(int size) {
            return new VipDiscountPlan[size];
        }
    };
    private boolean cash;
    private boolean active;
    private int maxDiscount;
    private int minOrder;
    private long expiresAt;
    private long serverCurrentTime;
    private String type;
    private String discountType;
    private int mobileRatio;

    public VipDiscountPlan(Parcel in) {
        // Booleans travel as single bytes, matching the 1 or 0 that writeToParcel writes.
        cash = in.readByte() != 0;
        active = in.readByte() != 0;
        maxDiscount = in.readInt();
        minOrder = in.readInt();
        expiresAt = in.readLong();
        serverCurrentTime = in.readLong();
        type = in.readString();
        discountType = in.readString();
        mobileRatio = in.readInt();
    }

    /**
     * Returns the discount itself, not the discounted price. It returns 0 when the base amount
     * from NumberHelper.positiveDifference is under minOrder, or when the type is neither amount
     * nor percentage. A null discountType makes the String switch throw NullPointerException.
     */
    public int apply(int price) {
        int discount;
        int totalPriceCalculated = NumberHelper.positiveDifference(price, 0);

        if (totalPriceCalculated < getMinOrder()) {
            return 0;
        }

        switch (getDiscountType()) {
            case VIP_DISCOUNT_TYPE_AMOUNT:
                // A fixed discount is mobileRatio itself but never more than the price: ratio 300
                // on a price of 200 gives 200.
                return Math.min(totalPriceCalculated, getMobileRatio());
            case VIP_DISCOUNT_TYPE_PERCENTAGE:
                // Integer division rounds down: 2500 at ratio 10 gives 250, and with maxDiscount
                // 200 the result becomes 200; a maxDiscount of 0 or less means there is no cap.
                discount = (totalPriceCalculated * getMobileRatio()) / 100;
                return getMaxDiscount() > 0 ? Math.min(discount, getMaxDiscount()) : discount;
            default:
                return 0;
        }
    }

    public String getDiscountType() {
        return discountType;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public int getMaxDiscount() {
        return maxDiscount;
    }

    public int getMinOrder() {
        return minOrder;
    }

    public int getMobileRatio() {
        return mobileRatio;
    }

    public long getServerCurrentTime() {
        return serverCurrentTime;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isCash() {
        return cash;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCash(boolean cash) {
        this.cash = cash;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setMaxDiscount(int maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    public void setMinOrder(int minOrder) {
        this.minOrder = minOrder;
    }

    public void setMobileRatio(int mobileRatio) {
        this.mobileRatio = mobileRatio;
    }

    public void setServerCurrentTime(long serverCurrentTime) {
        this.serverCurrentTime = serverCurrentTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (cash ? 1 : 0));
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeInt(maxDiscount);
        dest.writeInt(minOrder);
        dest.writeLong(expiresAt);
        dest.writeLong(serverCurrentTime);
        dest.writeString(type);
        dest.writeString(discountType);
        dest.writeInt(mobileRatio);
    }
}
