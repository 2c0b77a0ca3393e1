/*
 * Checks whether Google Play services is usable. If it is not and the error is user-resolvable, it
 * shows the platform's fix-up dialog on the activity, then returns false.
 */
package com.syvarex.android.utils;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class GooglePlayServicesHelper {
    public static boolean isGooglePlayServicesAvailable(Activity activity) {
        // Request code for the error dialog; its result returns to the activity's onActivityResult
        // under this value.
        final int googlePlayServicesCheck = 2404;
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(activity);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result))
                googleAPI.getErrorDialog(activity, result, googlePlayServicesCheck).show();

            return false;
        }
        return true;
    }
}
