/*
 * Records a chosen topping entry, made of an id, a count and a list of integer toppings, and moves
 * it through parcels. equals and hashCode rest on the id alone, so two entries with equal ids but
 * different counts or topping lists compare equal and hash alike.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FoodTopping implements Parcelable, Cloneable {

    public static final Parcelable.Creator<FoodTopping> CREATOR = new Parcelable.Creator<FoodTopping>() {
        @Override
        public FoodTopping createFromParcel(Parcel source) {
            return new FoodTopping(source);
        }

        @Override
        public FoodTopping[] newArray(int size) {
            return new FoodTopping[size];
        }
    };

    private int id;

    private ArrayList<Integer> toppings = new ArrayList<>();

    private int count;

    /**
     * Keeps the given list reference rather than a copy, so later changes to that list show here.
     */
    public FoodTopping(int id, int count, ArrayList<Integer> toppings) {
        this.id = id;
        this.count = count;
        this.toppings = toppings;
    }

    /**
     * Leaves count at 0 and toppings as the empty list from the field initializer.
     */
    public FoodTopping(int id) {
        this.id = id;
    }

    public FoodTopping(Parcel in) {
        this.id = in.readInt();
        this.count = in.readInt();
        // A byte of 1 means a list follows, and any other value yields null toppings. This matches
        // writeToParcel, which encodes a null list as 0.
        if (in.readByte() == 1) {
            this.toppings = new ArrayList<>();
            in.readList(this.toppings, Integer.class.getClassLoader());
        } else {
            this.toppings = null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FoodTopping)) {
            return false;
        }
        return this.id == ((FoodTopping) obj).getId();
    }

    @Override
    public int hashCode() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public int getId() {
        return id;
    }

    public ArrayList<Integer> getToppings() {
        return toppings;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setToppings(ArrayList<Integer> toppings) {
        this.toppings = toppings;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.count);
        if (this.toppings == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.toppings);
        }
    }
}
