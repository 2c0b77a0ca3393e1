/*
 * Holds one filter choice as a value and a display name, with Parcelable support whose CREATOR
 * builds items through the Parcel constructor.
 */
package com.syvarex.android.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class RestaurantFilterItem implements Parcelable {
    private String value;
    private String name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Both overrides delegate to the helper methods below, which call the Parcel constructor or
     * allocate an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<RestaurantFilterItem> CREATOR = new Parcelable.Creator<RestaurantFilterItem>() {
        @Override
        public RestaurantFilterItem createFromParcel(
                Parcel in) {
            return createItem(in);
        }

        @Override
        public RestaurantFilterItem[] newArray(int size) {
            return createArray(size);
        }

        public RestaurantFilterItem createItem(Parcel in) {
            return new RestaurantFilterItem(in);
        }

        public RestaurantFilterItem[] createArray(int size) {
            return new RestaurantFilterItem[size];
        }
    };


    public RestaurantFilterItem(Parcel in) {

    }

    /**
     * Arguments come value first, then title, and the title is what getName returns.
     */
    public RestaurantFilterItem(String _value , String _title){
        this.name = _title;
        this.value = _value;
    }

    public String getName () {
        return name;
    }

    public String getValue () {
        return value;
    }

    public void setValue(String value){
        this.value = value;
    }
    public void setName(String name){
        this.name = name;
    }


}
