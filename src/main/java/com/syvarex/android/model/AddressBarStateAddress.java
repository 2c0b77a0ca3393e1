/*
 * Wraps a chosen Address in an address-mode bar state, taking coordinates, subtitle and id from
 * that address. When it is null, the coordinates fall back to -1, the id to -2 and the subtitle to
 * the inherited one. The overridden setSubTitle ignores its argument and sets the title to one
 * fixed text. Equality needs equal addresses plus creation times within DIFF_TIME. The distance
 * check measures from the user's position at selection time when one was given. Only the parent's
 * fields and the address go through a Parcel, so isManual and the selection-time location come
 * back as false and null.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import timber.log.Timber;

public class AddressBarStateAddress extends AddressBarState {

    @Nullable
    private Address address;

    @Nullable
    private LatLng userLocationWhenAddressSelected;

    private boolean isManual;

    /**
     * Calls setSubTitle only to refresh title and subtitle from the address; the empty argument is
     * never used.
     */
    public AddressBarStateAddress(@Nullable Address address, @Nullable LatLng userLastLocation,  boolean isManual) {
        super(MODE_ADDRESS);

        this.address = address;
        this.isManual = isManual;
        this.userLocationWhenAddressSelected = userLastLocation;

        setSubTitle("");
    }

    /**
     * Two states with no address are equal whatever their times; with an address, both must hold
     * equal addresses and pass the parent's DIFF_TIME check.
     */
    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        if (obj != null && obj instanceof AddressBarStateAddress) {
            if (address == null) {
                equal = ((AddressBarStateAddress) obj).getAddress() == null;
            } else {
                AddressBarStateAddress other = (AddressBarStateAddress) obj;
                if (other.getAddress() == null) {
                    return false;
                }

                if (address.equals(other.getAddress()) && super.equals(obj)) {
                    equal = true;
                }
            }
        }
        return equal;
    }

    /**
     * @return the selected address, or null if none is set
     */
    @Nullable
    public Address getAddress() {
        return address;
    }

    /**
     * Returns -2 when no address is set.
     */
    public int getAddressId() {
        if (address != null) {
            return address.getAddressId();
        }
        return -2;
    }

    /**
     * Overrides the parent field, so getLatLng and the parent's isDistanceExceeded use the address
     * coordinates, or -1 with no address.
     */
    @Override
    public double getLatitude() {
        if (address != null) {
            return address.getLatitude();
        }
        return -1;
    }

    @Override
    public double getLongitude() {
        if (address != null) {
            return address.getLongitude();
        }
        return -1;
    }

    @Override
    public int hashCode() {
        return address != null ? address.hashCode() : 0;
    }

    /**
     * With a stored selection-time location, this compares (lat, lon) against it: a point 1,200 m
     * away exceeds the 1,000 m DISTANCE_LIMIT and 800 m does not. Without one, the parent measures
     * from getLatitude and getLongitude, which here are the address's coordinates.
     */
    @Override
    public boolean isDistanceExceeded(double lat, double lon) {
        if (userLocationWhenAddressSelected == null) {
            Timber.e("userLocationWhenAddressSelected is null");
            return super.isDistanceExceeded(lat, lon);
        } else {
            Timber.e("userLocationWhenAddressSelected is: %s", userLocationWhenAddressSelected);
            Timber.e("LatLng is: %s", new LatLng(lat, lon));
            Timber.e("distance is: %s", String.valueOf(SphericalUtil.computeDistanceBetween(new LatLng(lat, lon), userLocationWhenAddressSelected)));
            double distanceBetween = SphericalUtil.computeDistanceBetween(new LatLng(lat, lon), userLocationWhenAddressSelected);
            return distanceBetween > DISTANCE_LIMIT;
        }
    }

    public boolean isManual() {
        return isManual;
    }

    public void setAddress(@Nullable Address currentAddress) {
        address = currentAddress;
        setSubTitle("");
    }

    /**
     * The argument is ignored: the subtitle becomes the address text when an address exists and is
     * otherwise left unchanged, and the title is reset to a fixed text on every call.
     */
    @Override
    public void setSubTitle(String subTitle) {
        if (address != null) {
            this.subTitle = address.getAddress();
        }

        setTitle("آدرس شما");
    }

    @Override
    public String toString() {
        return "AddressBarStateAddress{" +
                super.toString() +
                ", address=" + address +
                '}';
    }

    /* PARCELABLE */

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(address, flags);
    }

    /**
     * Reads in the same order writeToParcel wrote, parent fields first and then the address;
     * isManual stays false and the selection-time location stays null.
     */
    public AddressBarStateAddress(@NonNull Parcel in) {
        super(in);
        this.address = in.readParcelable(Address.class.getClassLoader());
    }

    public static final Parcelable.Creator<AddressBarStateAddress> CREATOR = new Parcelable.Creator<AddressBarStateAddress>() {
        public AddressBarStateAddress createFromParcel(Parcel in) {
            return new AddressBarStateAddress(in);
        }

        public AddressBarStateAddress[] newArray(int size) {
            return new AddressBarStateAddress[size];
        }
    };

    /* END PARCELABLE */

}
