/*
 * Holds a title, code and type string, a divider flag and a latitude and longitude, and can be
 * carried through Parcels. The Area constructor fills title and code from the area and sets type
 * to TYPE_AREA; the other constructors take the strings as given. equals compares only type, title
 * and code, ignoring the divider flag and coordinates. writeToParcel and the Parcel constructor
 * move all six fields in one order.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SuggestionItem implements Parcelable {

    public static final Creator<SuggestionItem> CREATOR = new Creator<SuggestionItem>() {
        @Override
        public SuggestionItem createFromParcel(Parcel in) {
            return new SuggestionItem(in);
        }

        @Override
        public SuggestionItem[] newArray(int size) {
            return new SuggestionItem[size];
        }
    };
    public static final String TYPE_AREA = "AREA";
    public static final String TYPE_RESTAURANT = "VENDOR";
    public static final String TYPE_CUISINE = "CUISINE";
    public static final String TYPE_DIVIDER = "DIVIDER";
    /**
     * The strings start as "" so a default instance has non-null values for equals to compare; the
     * three-argument constructor and the setters can still store null.
     */
    private String title = "";
    private String code = "";
    private String type = "";
    /**
     * Defaults to true for instances built by the non-Parcel constructors; the Parcel constructor
     * restores the parcelled value instead.
     */
    private boolean hasDivider = true;
    private double latitude;
    private double longitude;

    public SuggestionItem() {
    }

    /**
     * The area's name becomes title and its value becomes code; coordinates stay at zero.
     */
    public SuggestionItem(Area area) {
        this.title = area.getName();
        this.code = area.getValue();
        this.type = TYPE_AREA;
    }

    public SuggestionItem(String title, String code, String type) {
        this.title = title;
        this.code = code;
        this.type = type;
    }

    /**
     * Compares type, title and code with String.equals, so two items with the same three strings
     * but different coordinates or divider flags are equal.
     */
    @Override
    public boolean equals(Object obj) {
        final SuggestionItem item = (SuggestionItem) obj;
        return getType().equals(item.getType()) && getTitle().equals(item.getTitle()) && getCode().equals(item.getCode());
    }

    public String getCode() {
        return code;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isHasDivider() {
        return hasDivider;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHasDivider(boolean hasDivider) {
        this.hasDivider = hasDivider;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes title, code, type, the divider flag as a byte (1 or 0), latitude and longitude; the
     * Parcel constructor reads them back in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.code);
        dest.writeString(this.type);
        dest.writeByte(this.hasDivider ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    public SuggestionItem(Parcel in) {
        this.title = in.readString();
        this.code = in.readString();
        this.type = in.readString();
        this.hasDivider = in.readByte() != 0;
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }
}
