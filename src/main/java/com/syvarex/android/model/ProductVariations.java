/*
 * Pairs an int id with an int quantity and makes the pair Parcelable, so it can be passed between
 * Android components.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductVariations implements Parcelable {
    private int id;
    private int quantity;

    /**
     * Leaves both id and quantity at zero.
     */
    public ProductVariations() {
    }

    public int getId() {
        return id;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id before quantity. The Parcel constructor below must read them in the same order, or
     * the two values come back swapped.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.quantity);
    }

    public ProductVariations(Parcel in) {
        this.id = in.readInt();
        this.quantity = in.readInt();
    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Creator<ProductVariations> CREATOR = new Creator<ProductVariations>() {
        @Override
        public ProductVariations createFromParcel(Parcel source) {
            return new ProductVariations(source);
        }

        @Override
        public ProductVariations[] newArray(int size) {
            return new ProductVariations[size];
        }
    };
}
