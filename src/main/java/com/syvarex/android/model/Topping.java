/*
 * A topping option with its prices and a selected flag, passed between components as a Parcelable.
 * writeToParcel writes id, title, price, discount, discountRatio, containerPrice and selected in
 * that order, and the Parcel constructor reads them back in the same order. Adding a field on one
 * side only shifts every later read. Only selected has a setter, so it is the one field that
 * changes after the object is built.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One choice inside a ToppingGroup. selected is the user's pick and travels in the Parcel too.
 */
public class Topping implements Parcelable {
    public static final Creator<Topping> CREATOR = new Creator<Topping>() {
        @Override
        public Topping createFromParcel(Parcel source) {
            return new Topping(source);
        }

        @Override
        public Topping[] newArray(int size) {
            return new Topping[size];
        }
    };
    private int id;
    private String title;
    private int price;
    private int discount;
    /**
     * The int discount and the float discountRatio are stored separately; neither is computed from
     * the other here.
     */
    private float discountRatio;
    private int containerPrice;
    private boolean selected;

    public Topping() {
    }

    public Topping(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.price = in.readInt();
        this.discount = in.readInt();
        this.discountRatio = in.readFloat();
        this.containerPrice = in.readInt();
        // A Parcel has no boolean write here, so selected goes as a byte, and any non-zero byte
        // reads back as true.
        this.selected = in.readByte() != 0;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getPrice() {
        return price;
    }

    public int getDiscount() {
        return discount;
    }

    public float getDiscountRatio() {
        return discountRatio;
    }

    public int getContainerPrice() {
        return containerPrice;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.price);
        dest.writeInt(this.discount);
        dest.writeFloat(this.discountRatio);
        dest.writeInt(this.containerPrice);
        // Writes 1 for true and 0 for false, matching the read in the Parcel constructor.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }
}
