/*
 * A Food with extra main-page fields: vendor details, a delivery fee, stock, an express flag and
 * side-dish data. It always reports itself as a daily deal, which FoodVariationContainer uses to
 * rebuild it with this CREATOR after parceling.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MainPageProduct extends Food {

    public static final Parcelable.Creator<MainPageProduct> CREATOR = new Parcelable.Creator<MainPageProduct>() {
        @Override
        public MainPageProduct createFromParcel(Parcel source) {
            return new MainPageProduct(source);
        }

        @Override
        public MainPageProduct[] newArray(int size) {
            return new MainPageProduct[size];
        }
    };

    private String sideDishUrl;

    private int deliveryFee;

    @SerializedName("isZFExpress")
    private boolean isExpress;

    /**
     * Boxed Integer, so stock can be null when no value was supplied, unlike the int fields, which
     * default to 0.
     */
    private Integer stock;

    private String vendorType;

    private String vendorTypeTitle;

    private String vendorCode;

    private String vendorTitle;

    private boolean isSideDish;

    /**
     * Reads Food's fields first, then the side-dish byte, mirroring writeToParcel. Only isSideDish
     * is carried, so the other fields of this class come back as null, 0 or false.
     */
    public MainPageProduct(Parcel in) {
        super(in);
        this.isSideDish = in.readByte() != 0;
    }

    public int getDeliveryFee() {
        return this.deliveryFee;
    }

    @Override
    public boolean isDailyDeal() {
        return true;
    }

    public boolean isExpress() {
        return this.isExpress;
    }

    public boolean isSideDish() {
        return this.isSideDish;
    }

    public String getSideDishUrl() {
        return this.sideDishUrl;
    }

    public Integer getStock() {
        return this.stock;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public String getVendorTitle() {
        return this.vendorTitle;
    }

    public String getVendorType() {
        return vendorType;
    }

    public String getVendorTypeTitle() {
        return vendorTypeTitle;
    }

    public void setSideDish(boolean sideDish) {
        this.isSideDish = sideDish;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after Food's fields, and any nonzero byte reads back as true.
        dest.writeByte((byte) (this.isSideDish ? 1 : 0));
    }
}
