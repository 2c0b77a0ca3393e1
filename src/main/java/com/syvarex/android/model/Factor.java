/*
 * Holds an order's price breakdown and payer details, mostly as strings ready for display, and
 * passes them between Android components as a Parcel. Some getters turn a null field into an empty
 * string while the others return the raw value, and getTax drops any decimal part. writeToParcel
 * and the Parcel constructor must keep the same field order, which is not the declaration order.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.StringTokenizer;

public class Factor implements Parcelable {

    public static final Parcelable.Creator<Factor> CREATOR = new Parcelable.Creator<Factor>() {
        @Override
        public Factor createFromParcel(Parcel source) {
            return new Factor(source);
        }

        @Override
        public Factor[] newArray(int size) {
            return new Factor[size];
        }
    };
    private String discount;
    private String containerPrice;
    private String deliveryFee;
    private String tax;
    private String userName;
    /**
     * The only numeric amount; every other price field here is kept as text.
     */
    private int totalPrice;
    private String totalCost;
    private String paymentType;
    private boolean isNewUser;
    private String code;
    private String discountValue;
    private String voucherAmount;
    private String pass;
    private String subTotal;
    private String foodDiscount;

    /**
     * The no-arg constructor leaves every string null, so the defaulting getters return empty
     * strings until the setters run.
     */
    public Factor() {
    }

    public String getCode() {
        return code;
    }

    public String getContainerPrice() {
        return containerPrice;
    }

    /**
     * deliveryFee, discount, pass, totalCost and userName are never returned as null; the other
     * string getters can return null.
     */
    public String getDeliveryFee() {
        return deliveryFee == null ? "" : deliveryFee;
    }

    public String getDiscount() {
        return discount == null ? "" : discount;
    }

    public String getDiscountValue() {
        return discountValue;
    }

    public String getFoodDiscount() {
        return foodDiscount;
    }

    public String getPass() {
        return pass == null ? "" : pass;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getSubTotal() {
        return subTotal;
    }

    /**
     * Returns the text before the first dot, so "9.00" gives "9". StringTokenizer skips leading
     * delimiters, so ".5" gives "5", and "." on its own has no token and comes back unchanged.
     */
    public String getTax() {
        try {
            if (tax.contains(".")) {
                StringTokenizer stringTokenizer = new StringTokenizer(tax, ".");
                if (stringTokenizer.hasMoreTokens()) {
                    return stringTokenizer.nextToken();
                }
            }
        } catch (Exception ex) {
            // A null tax makes contains throw; the exception is caught here and null is returned
            // below.
            ex.printStackTrace();
        }
        // Reached when there is no dot, no token, or a caught exception.
        return tax;
    }

    public String getTotalCost() {
        return totalCost == null ? "" : totalCost;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public String getVoucherAmount() {
        return voucherAmount;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContainerPrice(String containerPrice) {
        this.containerPrice = containerPrice;
    }

    public void setDeliveryFee(String deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDiscountValue(String discountValue) {
        this.discountValue = discountValue;
    }

    public void setFoodDiscount(String foodDiscount) {
        this.foodDiscount = foodDiscount;
    }

    public void setIsNewUser(boolean isNewUser) {
        this.isNewUser = isNewUser;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVoucherAmount(String voucherAmount) {
        this.voucherAmount = voucherAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as one byte and is read back as true for any non-zero value.
        dest.writeByte((byte) (this.isNewUser ? 1 : 0));
        dest.writeString(this.userName);
        dest.writeString(this.pass);
        dest.writeString(this.tax);
        dest.writeString(this.deliveryFee);
        dest.writeString(this.totalCost);
        // totalPrice is the only int in the sequence; reading it with readString would shift every
        // field after it.
        dest.writeInt(this.totalPrice);
        dest.writeString(this.discount);
        dest.writeString(this.paymentType);
        dest.writeString(this.code);
        dest.writeString(this.containerPrice);
        dest.writeString(this.discountValue);
        dest.writeString(this.voucherAmount);
        dest.writeString(this.subTotal);
        dest.writeString(this.foodDiscount);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, so a new field must be
     * appended at the same point in both methods.
     */
    public Factor(Parcel in) {
        this.isNewUser = in.readByte() != 0;
        this.userName = in.readString();
        this.pass = in.readString();
        this.tax = in.readString();
        this.deliveryFee = in.readString();
        this.totalCost = in.readString();
        this.totalPrice = in.readInt();
        this.discount = in.readString();
        this.paymentType = in.readString();
        this.code = in.readString();
        this.containerPrice = in.readString();
        this.discountValue = in.readString();
        this.voucherAmount = in.readString();
        this.subTotal = in.readString();
        this.foodDiscount = in.readString();
    }
}
