/*
 * A value and title pair that Gson maps from the JSON keys "value" and "title" and that Android
 * can pass in a Parcel; RestaurantFilterType parcels lists of these.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RestaurantFilter implements Parcelable {

    /**
     * Used by RestaurantFilterType's createTypedArrayList to rebuild each list element through the
     * Parcel constructor.
     */
    public static final Creator<RestaurantFilter> CREATOR = new Creator<RestaurantFilter>() {
        @Override
        public RestaurantFilter createFromParcel(Parcel in) {
            return new RestaurantFilter(in);
        }

        @Override
        public RestaurantFilter[] newArray(int size) {
            return new RestaurantFilter[size];
        }
    };
    @SerializedName("value")
    private String value;
    @SerializedName("title")
    private String title;

    public RestaurantFilter() {
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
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

    /**
     * Writes value and then title. The Parcel constructor must read them in the same order, or the
     * two strings come back swapped.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
        dest.writeString(this.title);
    }

    /**
     * Builds a filter directly without Gson or a Parcel.
     */
    public RestaurantFilter(String value, String title) {
        this.value = value;
        this.title = title;
    }

    public RestaurantFilter(Parcel in) {
        this.value = in.readString();
        this.title = in.readString();
    }
}
