/*
 * Holds three reaction values as strings, mapped by Gson from the JSON keys SAD, HAPPY and
 * NOTHING. Each value has a text getter that falls back to "0" and a float getter that parses it
 * and returns 0 when parsing fails. The only declared constructor reads the three strings from a
 * Parcel.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.syvarex.android.helper.ValidatorHelper;

public class FeelingSummary implements Parcelable {

    public static final Parcelable.Creator<FeelingSummary> CREATOR = new Parcelable.Creator<FeelingSummary>() {
        @Override
        public FeelingSummary createFromParcel(Parcel source) {
            return new FeelingSummary(source);
        }

        @Override
        public FeelingSummary[] newArray(int size) {
            return new FeelingSummary[size];
        }
    };
    @SerializedName("SAD")
    private String sad;
    @SerializedName("HAPPY")
    private String happy;
    @SerializedName("NOTHING")
    private String nothing;

    /**
     * Reads in the order sad, happy, nothing, which matches writeToParcel.
     */
    public FeelingSummary(Parcel in) {
        this.sad = in.readString();
        this.happy = in.readString();
        this.nothing = in.readString();
    }

    public String getHappy() {
        // Any value the validator rejects is shown as "0", so callers get text they can display.
        if (ValidatorHelper.isValidString(happy)) {
            return happy;
        } else {
            return "0";
        }
    }

    public float getHappyPercent() {
        float percent = 0f;
        try {
            // Example: "42.5" gives 42.5, while null or "abc" throws, is caught, and leaves 0. The
            // parse does not use the validator, so the text getter and the float getter can
            // disagree.
            percent = Float.parseFloat(happy);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return percent;
    }

    public String getNothing() {
        if (ValidatorHelper.isValidString(nothing)) {
            return nothing;
        } else {
            return "0";
        }
    }

    public float getNothingPercent() {
        float percent = 0f;
        try {
            percent = Float.parseFloat(nothing);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return percent;
    }

    public String getSad() {
        if (ValidatorHelper.isValidString(sad)) {
            return sad;
        } else {
            return "0";
        }
    }

    public float getSadPercent() {
        float percent = 0f;
        try {
            percent = Float.parseFloat(sad);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return percent;
    }

    public void setHappy(String happy) {
        this.happy = happy;
    }

    public void setNothing(String nothing) {
        this.nothing = nothing;
    }

    public void setSad(String sad) {
        this.sad = sad;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString and readString keep a null as null, so a missing value stays missing after
        // unparcelling.
        dest.writeString(this.sad);
        dest.writeString(this.happy);
        dest.writeString(this.nothing);
    }
}
