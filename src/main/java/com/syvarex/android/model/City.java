/*
 * Holds a city's id, code, title, centre coordinates and areas, filled through the setters and
 * passed between components as a Parcelable. writeToParcel and the Parcel constructor use the same
 * order: an int, two strings, two doubles, then the typed list of areas. A new field must go at
 * the same place in both, or every later read is shifted. getCityId and getName return the same
 * fields as getId and getTitle.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A city the service works in, with its centre point. code is the key the server uses.
 */
public class City implements Parcelable {
    private int id;
    private String code;
    private String title;
    private double latitude;
    private double longitude;
    private ArrayList<Area> areas;

    public City() {
    }

    protected City(Parcel in) {
        id = in.readInt();
        code = in.readString();
        title = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        // Each Area is rebuilt with Area.CREATOR; a null list written by writeTypedList reads back
        // as null, not as an empty list.
        areas = in.createTypedArrayList(Area.CREATOR);
    }

    public int getId() {
        return id;
    }

    public int getCityId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return title;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this city.
     */
    public ArrayList<Area> getAreas() {
        return areas;
    }

    public void setAreas(ArrayList<Area> areas) {
        this.areas = areas;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(code);
        dest.writeString(title);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeTypedList(areas);
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
