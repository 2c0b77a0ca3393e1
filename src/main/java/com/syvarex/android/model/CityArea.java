/*
 * Pairs a City with its list of Areas and carries both through an Android Parcel.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CityArea implements Parcelable {
    private City city;
    private ArrayList<Area> areas = new ArrayList<>();

    /**
     * Reads in the same order that writeToParcel writes, city first and then areas; a list written
     * as null comes back null, replacing the empty default.
     */
    public CityArea(Parcel in) {
        city = in.readParcelable(City.class.getClassLoader());
        areas = in.createTypedArrayList(Area.CREATOR);
    }

    public ArrayList<Area> getAreas() {
        return areas;
    }

    public City getCity() {
        return city;
    }

    public void setAreas(ArrayList<Area> areas) {
        this.areas = areas;
    }

    public void setCity(City city) {
        this.city = city;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor, or the fields read back misaligned.
        dest.writeParcelable(city, flags);
        dest.writeTypedList(areas);
    }

    public static final Creator<CityArea> CREATOR = new Creator<CityArea>() {
        @Override
        public CityArea createFromParcel(Parcel in) {
            return new CityArea(in);
        }

        @Override
        public CityArea[] newArray(int size) {
            return new CityArea[size];
        }
    };
}
