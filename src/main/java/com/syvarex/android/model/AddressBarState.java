package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

/**
 * The address shown in address bar
 */
public abstract class AddressBarState implements Parcelable {

    /**
     * Values for mode. Each subclass passes its own value to the constructor.
     */
    public static final int MODE_NEARBY = 100;
    public static final int MODE_ADDRESS = 101;
    public static final int MODE_AREA = 102;

    /**
     * The time this state was created
     */
    private long time;

    /**
     * One of {@link #MODE_NEARBY}, {@link #MODE_ADDRESS} or {@link #MODE_AREA}
     */
    private int mode;

    /**
     * Title of feature, default empty
     */
    public String title = "";

    /**
     * Subtitle of feature, default empty
     */
    public String subTitle = "";
    /**
     * Both coordinates start at -1, the same value AddressBarStateAddress returns when it has no
     * address.
     */
    public double latitude = -1,  longitude = -1;

    /**
     * The creation time is fixed here and later used by equals and isExpired.
     */
    public AddressBarState(int mode) {
        this.time = System.currentTimeMillis();
        this.mode = mode;
    }

    // 90 min in millis
    public static final long DIFF_TIME = 90L * 60 * 1000;
    /**
     * In metres, matching the unit of SphericalUtil.computeDistanceBetween.
     */
    public static final long DISTANCE_LIMIT = 1000L;

    /**
     * States created less than 90 minutes apart are equal whatever their mode, titles or position.
     * Subclasses add their own checks on top.
     */
    @Override
    public boolean equals(Object obj) {
        return obj != null && obj instanceof AddressBarState
                && Math.abs(this.getTime() - ((AddressBarState) obj).getTime()) < DIFF_TIME;
    }

    /**
     * @return the position of this state as a gms LatLng
     */
    public LatLng getLatLng() {
        return new LatLng(getLatitude(), getLongitude());
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getMode() {
        return mode;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // equals accepts any two states within DIFF_TIME of each other, so only a constant is consistent
        return 0;
    }

    /**
     * True only when the great-circle distance is strictly over 1000 m. Exactly 1000 m counts as
     * not exceeded.
     */
    public boolean isDistanceExceeded(double lat, double lon) {
        double distanceBetween = SphericalUtil.computeDistanceBetween(new LatLng(lat, lon),
                new LatLng(this.getLatitude(), this.getLongitude()));
        return distanceBetween > DISTANCE_LIMIT;
    }

    /**
     * Checks if the address bar state is expired or not by the threshold
     * in {@link AddressBarState#DIFF_TIME}
     * It compares the current time with the saved time
     * @return true if the time difference is more than threshold
     */
    public boolean isExpired() {
        // A state created at t is still valid at t + 90 min and expired from 1 ms later.
        return (System.currentTimeMillis()-this.time) > AddressBarState.DIFF_TIME;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "time=" + time +
                ", mode=" + mode +
                ", title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude;
    }

    /* PARCELABLE */

    public AddressBarState(Parcel in) {
        // Reads must follow the exact order used in writeToParcel.
        time = in.readLong();
        mode = in.readInt();
        title = in.readString();
        subTitle = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(time);
        dest.writeInt(mode);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    /* END PARCELABLE */

    public static class AddressBarStateMode {
        public int mode;
    }
}
