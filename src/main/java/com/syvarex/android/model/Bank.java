/*
 * Parcelable bank option carrying a code, title, logo, discount details and two permission flags,
 * with bankCode alone deciding equals and hashCode. writeToParcel and the Parcel constructor move
 * the eight fields in one fixed order, packing the two booleans as single bytes.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Bank implements Parcelable {

    /**
     * Defaults to empty. hashCode treats a null bankCode as 0.
     */
    private String bankCode = "";
    private String bankTitle;
    /**
     * Exposed through getImage and setImage rather than through getters named after the field.
     */
    @SerializedName("activeLogo")
    private String activeLogo;
    /**
     * Discount fields start empty and zero; voucher use and credit use both default to allowed.
     */
    private String discountType = "";
    private String discountOperation = "";
    private int discount = 0;
    private boolean isVoucherEnabled = true;
    private boolean canUseCredit = true;

    /**
     * The only declared constructor; it must read in the exact order writeToParcel writes, or each
     * later field would receive another field's value.
     */
    public Bank(Parcel in) {
        bankCode = in.readString();
        bankTitle = in.readString();
        activeLogo = in.readString();
        discountType = in.readString();
        discountOperation = in.readString();
        discount = in.readInt();
        isVoucherEnabled = in.readByte() != 0;
        canUseCredit = in.readByte() != 0;
    }

    /**
     * A null bankCode makes equals false, even against the same object, while hashCode gives 0 for
     * it. Two banks with the same non-null code are equal regardless of title or discount.
     */
    @Override
    public boolean equals(Object obj) {
        return obj != null && obj instanceof Bank
                && getBankCode() != null && getBankCode().equals(((Bank) obj).getBankCode());
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankTitle() {
        return bankTitle;
    }

    public int getDiscount() {
        return discount;
    }

    public String getDiscountOperation() {
        return discountOperation;
    }

    public String getDiscountType() {
        return discountType;
    }

    public String getImage() {
        return activeLogo;
    }

    @Override
    public int hashCode() {
        return bankCode == null ? 0 : bankCode.hashCode();
    }

    public boolean isCanUseCredit() {
        return canUseCredit;
    }

    public boolean isVoucherEnabled() {
        return isVoucherEnabled;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankTitle(String bankTitle) {
        this.bankTitle = bankTitle;
    }

    public void setCanUseCredit(boolean canUseCredit) {
        this.canUseCredit = canUseCredit;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setDiscountOperation(String discountOperation) {
        this.discountOperation = discountOperation;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public void setImage(String image) {
        this.activeLogo = image;
    }

    public void setVoucherEnabled(boolean voucherEnabled) {
        isVoucherEnabled = voucherEnabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankCode);
        dest.writeString(bankTitle);
        dest.writeString(activeLogo);
        dest.writeString(discountType);
        dest.writeString(discountOperation);
        dest.writeInt(discount);
        // Writes 1 for true and 0 for false; the reader treats any non-zero byte as true.
        dest.writeByte((byte) (isVoucherEnabled ? 1 : 0));
        dest.writeByte((byte) (canUseCredit ? 1 : 0));
    }

    public static final Creator<Bank> CREATOR = new Creator<Bank>() {
        @Override
        public Bank createFromParcel(Parcel in) {
            return new Bank(in);
        }

        @Override
        public Bank[] newArray(int size) {
            return new Bank[size];
        }
    };
}
