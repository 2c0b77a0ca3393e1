/*
 * Carries one location result: an optional Location, whether it came from the cached last-known
 * fix, and a state code of SUCCESS, FAILURE_NOT_AVAILABLE or FAILURE_TIMED_OUT. Results built
 * without a Location make the coordinate getters return -1. Each instance logs itself when built.
 */
package com.syvarex.android.model;

import android.location.Location;

import androidx.annotation.Nullable;

import timber.log.Timber;

public class LocationState {

    public static final int SUCCESS = 1;
    public static final int FAILURE_NOT_AVAILABLE = 2;
    public static final int FAILURE_TIMED_OUT = 3;

    public static final String SUCCESS_MESSAGE = "SUCCESS_MESSAGE";
    public static final String FAILURE_NOT_AVAILABLE_MESSAGE = "FAILURE_NOT_AVAILABLE_MESSAGE";
    public static final String FAILURE_TIMED_OUT_MESSAGE = "FAILURE_TIMED_OUT_MESSAGE";
    @Nullable
    private Location location;
    private boolean isLastKnown;

    // state is used for checking if location could have been retrieved or not.
    private int state;

    public LocationState(@Nullable Location location, boolean isLastKnown, int state) {
        this.location = location;
        this.state = state;
        this.isLastKnown = isLastKnown;
        // toString calls getStateMessage, so every field must be assigned before this line.
        Timber.e(toString());
    }

    public double getLatitude() {
        // Returns -1 without a Location, the same marker Address uses for an unset coordinate.
        return location != null ? location.getLatitude() : -1D;
    }

    @Nullable
    public Location getLocation() {
        return location;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : -1D;
    }

    public int getState() {
        return state;
    }

    /**
     * Maps each code to its message constant; any other code yields a fixed fallback text instead
     * of throwing.
     */
    public String getStateMessage() {
        switch (state) {
            case SUCCESS:
                return SUCCESS_MESSAGE;
            case FAILURE_NOT_AVAILABLE:
                return FAILURE_NOT_AVAILABLE_MESSAGE;
            case FAILURE_TIMED_OUT:
                return FAILURE_TIMED_OUT_MESSAGE;
            default:
                return "should not be in this state";
        }
    }

    public boolean isLastKnown() {
        return isLastKnown;
    }

    public void setLastKnown(boolean lastKnown) {
        isLastKnown = lastKnown;
    }



    @Override
    public String toString() {
        return "LocationState{" +
                "location=" + location +
                ", isLastKnown=" + isLastKnown +
                ", state=" + getStateMessage() +
                '}';
    }
}
