/*
 * Asks Android for a location through the enabled GPS and network providers and reports each
 * result to one caller-supplied LocationResult. getLocation sets the callback and the provider
 * flags that the listener and deliverLastKnownLocation then read. It requests one fresh update per
 * enabled provider and then reports a cached last known location at once, so the callback can fire
 * up to three times.
 */
package com.syvarex.android.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public class MyLocationHandler {
    /**
     * Static, so a value found by one instance is seen by all; if the provider check throws, the
     * earlier value stays.
     */
    public static boolean gps_enabled = false;
    boolean networkEnabled = false;

    LocationManager locationManager;
    LocationResult locationResult;
    public boolean getLocation(Context context, LocationResult result)
    {
        // Replaced on each call, so a pending update from an earlier call goes to the newest
        // callback.
        locationResult = result;
        if(locationManager == null) {
            locationManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
        }
        //exceptions will be thrown if provider is not permitted.
        try {
            gps_enabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            networkEnabled = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (gps_enabled)
            locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER,
                    locationListener, context.getMainLooper());
        if (networkEnabled)
            locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER,
                    locationListener, context.getMainLooper());
        // Delivers synchronously inside this call, while the fresh fixes come later on the main
        // looper.
        deliverLastKnownLocation();

        return true;
    }

    LocationListener locationListener = new LocationListener()
    {
        public void onLocationChanged(Location location)
        {
            locationResult.gotLocation(location);
        }
        public void onProviderDisabled(String provider)
        {}
        public void onProviderEnabled(String provider)
        { }
        public void onStatusChanged(String provider, int status,
                                    Bundle extras)
        { }
    };

    void deliverLastKnownLocation() {
        Location gps_loc = null;
        Location net_loc = null;

        if (gps_enabled)
            gps_loc = locationManager
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);

        if (networkEnabled)
            net_loc = locationManager
                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

        if (gps_loc != null && net_loc != null) {
            // The newer fix wins; equal times pick the network one.
            if (gps_loc.getTime() > net_loc.getTime())
                locationResult.gotLocation(gps_loc);
            else
                locationResult.gotLocation(net_loc);
            return;
        }

        if (gps_loc != null) {
            locationResult.gotLocation(gps_loc);
            return;
        }
        // With neither provider enabled or no cached fix, nothing is reported here.
        if (net_loc != null) {
            locationResult.gotLocation(net_loc);
            return;
        }
    }

    public static abstract class LocationResult{
        public abstract void gotLocation(Location location);
    }
}
