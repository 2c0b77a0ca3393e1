/*
 * Area-mode bar state carrying explicit coordinates and a subtitle, where setSubTitle also forces
 * a fixed title. Equality needs exactly equal coordinates and subtitles plus creation times within
 * DIFF_TIME.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Representing the state of user selecting area
 */
public class AddressBarStateArea extends AddressBarState {

    public AddressBarStateArea(String subTitle, double lat, double lon) {
        super(MODE_AREA);

        this.setSubTitle(subTitle);
        this.latitude = lat;
        this.longitude = lon;
    }

    /**
     * Copies coordinates and subtitle but gets a new creation time, so the copy expires DIFF_TIME
     * after copying, not after the original was made.
     */
    public AddressBarStateArea(AddressBarStateArea other) {
        super(MODE_AREA);

        this.setSubTitle(other.subTitle);
        this.latitude = other.getLatitude();
        this.longitude = other.getLongitude();
    }

    /**
     * Coordinates are compared with ==, so any difference, however small, makes the states
     * unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AddressBarStateArea)) return false;
        else return this.latitude == ((AddressBarStateArea) obj).getLatitude()
                && this.longitude == ((AddressBarStateArea) obj).getLongitude()
                && this.subTitle.equals(((AddressBarStateArea) obj).getSubTitle())
                && super.equals(obj);
    }

    @Override
    public void setSubTitle(String subTitle) {
        this.setTitle("محله شما");

        this.subTitle = subTitle;
    }

    @Override
    public String toString() {
        return "AddressBarStateArea{" +
                super.toString() +
                "}";
    }

    /* PARCELABLE */

    public static final Parcelable.Creator<AddressBarStateArea> CREATOR = new Parcelable.Creator<AddressBarStateArea>() {
        public AddressBarStateArea createFromParcel(Parcel in) {
            return new AddressBarStateArea(in);
        }

        public AddressBarStateArea[] newArray(int size) {
            return new AddressBarStateArea[size];
        }
    };

    /**
     * Title, subtitle and coordinates come back from the parent's read, not through setSubTitle.
     */
    public AddressBarStateArea(Parcel in) {
        super(in);
    }

    /* END PARCELABLE */
}
