/*
 * Stores the last known coordinates with the time they were saved, and hands them back only while
 * they are less than three hours old.
 */
package com.syvarex.android.helper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * Keeps the last saved coordinates as strings in the private preference file
 * "LocationHelper-SyvaRex".
 */
public class LocationHelper {
    public static final String LATITUDE = "lastLatitude";
    public static final String LONGITUDE = "lastLongitude";
    public SharedPreferencesHelper preferences;

    public LocationHelper(Context context) {
        this.preferences = new SharedPreferencesHelper(context, "LocationHelper-SyvaRex");
    }
    @NonNull
    public static synchronized LocationHelper with(Context context) {
        // Builds a new helper on every call; all instances share the same preference file.
        return new LocationHelper(context);
    }

    // A saved location counts as fresh for three hours.
    public final boolean isLocationFresh() {
        // A missing timestamp reads as 0, so a location that was never saved is never fresh.
        long locationTime = preferences.getLong("LAST_TIME_LOCATION_UPDATED", 0);
        return System.currentTimeMillis() - locationTime < 3 * 60 * 60 * 1000;
    }

    @Nullable
    public HashMap<String, String> getLatestLocation() {
        if (isLocationFresh()) {
            HashMap<String, String> latLng = new HashMap<>();
            // The map is keyed by the LATITUDE and LONGITUDE constants, while the preferences use
            // their own keys. The values are the strings that saveLocation wrote, such as "35.7".
            latLng.put(LONGITUDE, preferences.getString("LAST_LONGITUDE"));
            latLng.put(LATITUDE, preferences.getString("LAST_LATITUDE"));
            return latLng;
        }
        return null;
    }

    public void saveLocation(double latitude, double longitude) {
        preferences.putString("LAST_LATITUDE", Double.toString(latitude));
        preferences.putString("LAST_LONGITUDE", Double.toString(longitude));
        // Written last; this timestamp is what isLocationFresh compares against.
        preferences.putLong("LAST_TIME_LOCATION_UPDATED", System.currentTimeMillis());
    }
}
