/*
 * Nearby-mode bar state at given coordinates, whose setSubTitle picks the title and subtitle
 * depending on whether the given text is valid. Two nearby states are equal when they lie within
 * DISTANCE_LIMIT of each other and were created within DIFF_TIME.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvarex.android.helper.ValidatorHelper;

/**
 * The address shown in address bar
 */
public class AddressBarStateNearby extends AddressBarState {

    /**
     * Runs the no-arg constructor first to set the mode and fallback texts, then sets the
     * coordinates.
     */
    public AddressBarStateNearby(double lat, double lon) {
        this();
        this.latitude = lat;
        this.longitude = lon;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof AddressBarStateNearby) {
            AddressBarStateNearby other = (AddressBarStateNearby) obj;
            return !this.isDistanceExceeded(other.getLatitude(), other.getLongitude()) && super.equals(obj);
        }
        return false;
    }

    /**
     * A valid text gives a fixed area title with that text as subtitle; otherwise the title is
     * emptied and a fixed fallback subtitle is used.
     */
    @Override
    public void setSubTitle(String subTitle) {
        if (ValidatorHelper.isValidString(subTitle)) {
            this.setTitle("محله شما");

            super.setSubTitle(subTitle);
        } else {
            this.setTitle("");

            super.setSubTitle("اطراف شما");
        }
    }

    @Override
    public String toString() {
        return "AddressBarStateNearby{" +
                super.toString() +
                "}";
    }

    public AddressBarStateNearby() {
        super(MODE_NEARBY);
        this.setSubTitle("");
    }

    /* PARCELABLE */

    public static final Parcelable.Creator<AddressBarStateNearby> CREATOR = new Parcelable.Creator<AddressBarStateNearby>() {
        public AddressBarStateNearby createFromParcel(Parcel in) {
            return new AddressBarStateNearby(in);
        }

        public AddressBarStateNearby[] newArray(int size) {
            return new AddressBarStateNearby[size];
        }
    };

    /**
     * Restores the fields from the parent's read without calling setSubTitle.
     */
    public AddressBarStateNearby(Parcel in) {
        super(in);
    }

    /* END PARCELABLE */

}
