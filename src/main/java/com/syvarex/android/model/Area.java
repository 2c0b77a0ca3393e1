/*
 * Holds one city area as two strings and passes it between components as a Parcelable. The Parcel
 * constructor reads name then value, the order writeToParcel writes them, so the two must change
 * together.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An area of a city: name is shown, value is the code sent to the server.
 */
public class Area implements Parcelable {
    private String name;
    private String value;

    public Area() {
    }

    protected Area(Parcel in) {
        name = in.readString();
        value = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
    }

    /**
     * City rebuilds its list of areas through this CREATOR when it reads a typed list from a
     * Parcel.
     */
    public static final Creator<Area> CREATOR = new Creator<Area>() {
        @Override
        public Area createFromParcel(Parcel in) {
            return new Area(in);
        }

        @Override
        public Area[] newArray(int size) {
            return new Area[size];
        }
    };
}
