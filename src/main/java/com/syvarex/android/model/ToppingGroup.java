/*
 * Holds one named group of toppings with a minimum and maximum count of selections, and passes it
 * between Android components as a Parcelable. Selection state lives on each Topping, and
 * getSelectedToppings rebuilds the selected subset on every call. Equality, hashing and
 * isGroupValid all work from that subset, so two groups with the same selected topping ids count
 * as equal whatever their titles, limits or unselected toppings. Parcel reading and writing share
 * a fixed field order.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvarex.android.util.Utils;

import java.util.ArrayList;

public class ToppingGroup implements Parcelable {
    private String title = "";
    private int maxCount = 0;
    private int minCount = 0;
    private ArrayList<Topping> toppings = new ArrayList<>();

    /**
     * Reads the fields in the order writeToParcel writes them: title, maxCount, minCount, then the
     * typed topping list. Changing either side alone breaks unparcelling.
     */
    public ToppingGroup(Parcel in) {
        title = in.readString();
        maxCount = in.readInt();
        minCount = in.readInt();
        toppings = in.createTypedArrayList(Topping.CREATOR);
    }

    public static final Creator<ToppingGroup> CREATOR = new Creator<ToppingGroup>() {
        @Override
        public ToppingGroup createFromParcel(Parcel in) {
            return new ToppingGroup(in);
        }

        @Override
        public ToppingGroup[] newArray(int size) {
            return new ToppingGroup[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        ToppingGroup toppingGroup = (ToppingGroup) obj;
        // Compares only the selected toppings, using a comparator that orders toppings by id, so
        // title, limits and unselected toppings play no part.
        return Utils.equalList(this.getSelectedToppings(), toppingGroup.getSelectedToppings(), (o1, o2) -> o1.getId() - o2.getId());
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getMinCount() {
        return minCount;
    }

    /**
     * Returns a new list on each call, so adding to or removing from it leaves the group
     * unchanged.
     */
    public ArrayList<Topping> getSelectedToppings() {
        ArrayList<Topping> selectedToppings = new ArrayList<>();
        for (Topping topping : toppings) {
            if (topping.isSelected())
                selectedToppings.add(topping);
        }
        return selectedToppings;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<Topping> getToppings() {
        return toppings;
    }

    @Override
    public int hashCode() {
        // Sums the ids of the selected toppings, so groups that equals treats as equal get the
        // same hash. For example, selected ids 3 and 5 give 8.
        int hashCode = 0;
        for (Topping topping : getSelectedToppings()) {
            hashCode += topping.getId();
        }
        return hashCode;
    }

    /**
     * Both bounds are inclusive. For example, with minCount 1 and maxCount 2, two selections pass
     * and three fail. With the defaults of 0 and 0, only a group with no selections is valid.
     */
    public boolean isGroupValid() {
        int selectedToppingCount = getSelectedToppings().size();
        return selectedToppingCount >= getMinCount() && selectedToppingCount <= getMaxCount();
    }


    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToppings(ArrayList<Topping> toppings) {
        this.toppings = toppings;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(maxCount);
        dest.writeInt(minCount);
        dest.writeTypedList(toppings);
    }
}
