/*
 * Describes one discount rule and works out how much to take off a price: either a fixed amount
 * capped at the price, or a percentage that maxDiscount can cap. Fields are filled through the
 * setters or read back from a Parcel in the same order that writeToParcel wrote them.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvarex.android.helper.NumberHelper;

public class Discount implements Parcelable {

    public static final String TYPE_AMOUNT = "amount";
    public static final String TYPE_PERCENT = "percent";
    public static final String TYPE_PERCENTAGE = "percentage";
    public static final Parcelable.Creator<Discount> CREATOR = new Parcelable.Creator<Discount>() {
        @Override
        public Discount createFromParcel(Parcel source) {
            return new Discount(source);
        }

        @Override
        public Discount[] newArray(int size) {
            return new Discount[size];
        }
    };
    private String type;
    private int value;
    private int maxDiscount;
    private boolean cashBack;

    public Discount() {
    }

    /**
     * Precondition: type must be set, because switching on a null String throws. Example: amount
     * type with value 500 on a price of 300 gives 300; percent with value 15 on 12000 gives 1800,
     * which drops to 1000 if maxDiscount is 1000.
     */
    public int apply(int totalPrice) {
        totalPrice = NumberHelper.positiveDifference(totalPrice, 0);
        switch (type) {
            case TYPE_AMOUNT:
                return Math.min(totalPrice, value);
            case TYPE_PERCENT:
            case TYPE_PERCENTAGE:
                // The int product is taken before dividing, so the result truncates: 999 at 10
                // percent gives 99.
                int discount = totalPrice * value / 100;
                // A maxDiscount of zero or less means the percentage is not capped.
                if (maxDiscount > 0) {
                    discount = Math.min(discount, maxDiscount);
                }
                return discount;
        }
        // Any type not matched above gives no discount.
        return 0;
    }

    public int getMaxDiscount() {
        return maxDiscount;
    }

    public String getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    public boolean isCashBack() {
        return cashBack;
    }

    public void setCashBack(boolean cashBack) {
        this.cashBack = cashBack;
    }

    public void setMaxDiscount(int maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeInt(this.value);
        dest.writeInt(this.maxDiscount);
        // The boolean travels as int 1 or 0, and the Parcel constructor treats only 1 as true.
        dest.writeInt(this.cashBack ? 1 : 0);
    }

    public Discount(Parcel in) {
        this.type = in.readString();
        this.value = in.readInt();
        this.maxDiscount = in.readInt();
        this.cashBack = in.readInt() == 1;
    }
}
