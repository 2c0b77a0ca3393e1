/*
 * Answers, for the Context the instance holds, whether the app has a set of runtime permissions
 * and whether location can be used. isLocationAvailable needs both location permissions granted
 * and at least one of the GPS or network providers switched on.
 */
package com.syvarex.android.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public class PermissionUtils {

    public Context context;

    public PermissionUtils(Context context) {
        this.context = context;
    }

    public static PermissionUtils with(Context context) {
        return new PermissionUtils(context);
    }

    /**
     * An empty array yields true. Otherwise every permission must be granted, because one denial
     * turns the flag false and no later grant can turn it back. Below API 23 (M) each pass resets
     * the flag to true, so the result there is always true.
     */
    public boolean checkPermission(@NonNull String[] permissions) {
        boolean permissionGranted = true;
        if (permissions.length < 1) return true;

        for (String permission :
                permissions) {

            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                permissionGranted = permissionGranted & true;
            } else {
                permissionGranted = permissionGranted & false;
            }

            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                permissionGranted = true;
            }
        }

        return permissionGranted;
    }

    public boolean isLocationAvailable() {
        return checkPermission(new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
        }) && isLocationSettingEnable();
    }

    public boolean isLocationSettingEnable() {
        LocationManager lm = (LocationManager)
                context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;
        // A provider whose check throws counts as off. The two providers are tried separately so a
        // failure on one does not hide the other.
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return gps_enabled || network_enabled;
    }
}
