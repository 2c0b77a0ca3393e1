/*
 * A titled group of RestaurantFilter options, with a flag for whether only one may be chosen,
 * filled by Gson from JSON and carried through Parcels. The nested list is written with
 * writeTypedList and rebuilt with RestaurantFilter.CREATOR, so each element goes through
 * RestaurantFilter's own writeToParcel and Parcel constructor. The fields must be read back in the
 * order they are written.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RestaurantFilterType implements Parcelable {

    public static final Creator<RestaurantFilterType> CREATOR = new Creator<RestaurantFilterType>() {
        @Override
        public RestaurantFilterType createFromParcel(Parcel in) {
            return new RestaurantFilterType(in);
        }

        @Override
        public RestaurantFilterType[] newArray(int size) {
            return new RestaurantFilterType[size];
        }
    };
    @SerializedName("value")
    private String value;
    @SerializedName("title")
    private String title;
    /**
     * Read by isSingleChoice and written by setSingleChoice, whose names differ from the field
     * name.
     */
    @SerializedName("isSingleChoice")
    private boolean isSingleChoice;
    @SerializedName("restaurantFilters")
    private ArrayList<RestaurantFilter> restaurantFilters;

    public RestaurantFilterType() {
    }

    public ArrayList<RestaurantFilter> getRestaurantFilters() {
        return restaurantFilters;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public boolean isSingleChoice() {
        return isSingleChoice;
    }

    public void setRestaurantFilters(ArrayList<RestaurantFilter> restaurantFilters) {
        this.restaurantFilters = restaurantFilters;
    }

    public void setSingleChoice(boolean singleChoice) {
        isSingleChoice = singleChoice;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
        dest.writeString(this.title);
        // The flag travels as a byte: 1 for true and 0 for false. On reading, any nonzero byte
        // becomes true.
        dest.writeByte(this.isSingleChoice ? (byte) 1 : (byte) 0);
        // For a null list writeTypedList records a length of -1, and createTypedArrayList then
        // returns null, so a null list comes back null rather than empty.
        dest.writeTypedList(restaurantFilters);
    }

    /**
     * Reads value, title, flag byte and list in the exact order writeToParcel wrote them.
     */
    public RestaurantFilterType(Parcel in) {
        this.value = in.readString();
        this.title = in.readString();
        this.isSingleChoice = in.readByte() != 0;
        this.restaurantFilters = in.createTypedArrayList(RestaurantFilter.CREATOR);
    }
}
