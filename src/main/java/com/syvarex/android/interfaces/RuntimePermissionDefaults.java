/*
 * Default implementations behind RuntimePermission. Each static method takes the implementing
 * object and works only through its interface methods, so overrides on that object take effect.
 * Permission checks read the granted state of every requested permission. Requests either go
 * straight to the system or first pass through a confirm dialog that shows a hint. Location
 * availability combines the permission check with the state of the GPS and network providers. The
 * settings check runs asynchronously through Play services and reports to the implementer's
 * location-setting callbacks.
 */
package com.syvarex.android.interfaces;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.syvarex.android.R;
import com.syvarex.android.dialog.ConfirmDialog;
import com.syvarex.android.model.LocationLiveData;
import com.syvarex.android.util.Utils;

import timber.log.Timber;

public abstract class RuntimePermissionDefaults {
    public static boolean checkPermission(RuntimePermission permission, String[] permissions) {
        // An empty array counts as all granted.
        if(permissions.length < 1) {
            return true;
        }

        boolean isAllGranted = true;
        for (String perm : permissions) {
            // &= keeps checking every permission instead of stopping at the first refusal, and the
            // result is true only if each one is granted.
            isAllGranted &= ContextCompat.checkSelfPermission(permission.getRuntimePermissionContext(), perm) == PackageManager.PERMISSION_GRANTED;
        }

        // Below API 23 (Android M) the result is true whatever the loop found.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || isAllGranted;
    }

    public static boolean checkPermissionAndRequest(RuntimePermission permission, int requestCode, @NonNull String[] permissions, @Nullable String hint) {
        // Called through the interface, so an implementer's own checkPermission is used.
        if (permission.checkPermission(permissions)) {
            return true;
        }

        // With a hint, the system request waits until the user accepts the confirm dialog; without
        // a hint, the request is made directly.
        if (hint != null) {
            new ConfirmDialog(
                    permission.getRuntimePermissionContext(),
                    permission.getRuntimePermissionContext().getString(R.string.ok),
                    permission.getRuntimePermissionContext().getString(R.string.maybeLater),
                    hint,
                    new ConfirmDialog.Function() {
                        @Override
                        public void onYes() {
                            permission.requestRuntimePermissions(permissions, requestCode);
                        }

                        @Override
                        public void onNo() {
                            Timber.e("Denied in our own permission hint, requestCode: %d", requestCode);
                            // The upper bits of the request code select the callback: 4096 >> 12
                            // is 1 for location, and 8192 >> 12 is 2 for phone. Any other kind is
                            // only logged.
                            switch (requestCode >> RuntimePermission.PERMISSION_REQUEST_SHIFT){
                                case RuntimePermission.LOCATION_PERMISSION_VALUE:
                                    Timber.e("location request permission denied!");
                                    // grantResults is null because no system request was ever
                                    // made.
                                    permission.onLocationPermissionNotGrant(requestCode, permissions, null);
                                    break;
                                case RuntimePermission.PHONE_PERMISSION_VALUE:
                                    Timber.e("phone request permission denied!");
                                    permission.onPhonePermissionNotGrant(requestCode, permissions, null);
                                    break;
                            }
                        }
                    }
            ).show();

        } else {
            permission.requestRuntimePermissions(permissions, requestCode);
        }

        // false covers both the dialog and the direct request, since neither has an answer yet.
        return false;
    }

    public static Context getRuntimePermissionContext(RuntimePermission permission) {
        // Returns the activity itself as the context; the result is null if the implementer has no
        // activity.
        return permission.getRuntimePermissionActivity();
    }

    public static boolean isGPSLocationAvailable(RuntimePermission permission) {
        // Needs both coarse and fine location granted and the GPS provider turned on.
        return permission.checkPermission(new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION}) && permission.isGPSLocationSettingEnable();
    }

    public static boolean isGPSLocationSettingEnable(RuntimePermission permission) {
        LocationManager locationManager = (LocationManager) permission.getRuntimePermissionContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnable = false;

        try {
            // Any exception here, including a missing LocationManager, leaves the result false.
            gpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch(Exception ex) {
            ex.printStackTrace();
        }

        return gpsEnable;
    }

    public static boolean isLocationAvailable(RuntimePermission permission) {
        // Like isGPSLocationAvailable, but accepts either GPS or the network provider.
        return permission.checkPermission(new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION}) && permission.isLocationSettingEnable();
    }

    public static boolean isLocationSettingEnable(RuntimePermission permission) {
        LocationManager locationManager = (LocationManager) permission.getRuntimePermissionContext().getSystemService(Context.LOCATION_SERVICE);
        boolean networkEnable = false;

        try {
            networkEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // GPS is checked through the interface method, so an override of
        // isGPSLocationSettingEnable counts here too.
        return permission.isGPSLocationSettingEnable() || networkEnable;

    }

    public static boolean isSimStateReady(RuntimePermission permission) {
        // Only API 26 and above query the SIM state. Older versions report ready without checking,
        // and a missing TelephonyManager gives false.
        if(!(Build.VERSION.SDK_INT < Build.VERSION_CODES.O)) {
            TelephonyManager tm = (TelephonyManager)permission.getRuntimePermissionContext().getSystemService(Context.TELEPHONY_SERVICE);
            return tm != null && TelephonyManager.SIM_STATE_READY == tm.getSimState();
        }

        return true;
    }


    public static void checkLocationSettingsAndRequest(RuntimePermission permission, int requestCode) {
        // Each early exit reports through onLocationSettingException with the same request code,
        // so these cases still produce one callback.
        if(permission.getRuntimePermissionActivity() == null) {
            permission.onLocationSettingException(requestCode);
            return;
        }

        if (!Utils.isGooglePlayServicesAvailable(permission.getRuntimePermissionActivity())) {
            permission.onLocationSettingException(requestCode);
            Timber.e("Google play services is not available");
            return;
        }

        SettingsClient client = LocationServices.getSettingsClient(permission.getRuntimePermissionActivity());
        // The check runs asynchronously against the request built by LocationLiveData. This method
        // returns before the check completes, and the result is handled in
        // handleLocationSettingsResult.
        Task<LocationSettingsResponse> task = client.checkLocationSettings(LocationLiveData.getLocationSettingsRequest().build());

        task.addOnCompleteListener(completedTask -> handleLocationSettingsResult(permission, requestCode, completedTask));
    }


    public static void handleLocationSettingsResult(RuntimePermission permission, int requestCode, Task<LocationSettingsResponse> task) {
        try {
            // Throws the task's ApiException when the check failed; reaching the next line means
            // the location settings already satisfy the request.
            task.getResult(ApiException.class);

            permission.onLocationSettingEnable(requestCode);
        } catch (ApiException exception) {
            switch (exception.getStatusCode()) {
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    Timber.e("Location is off");
                    try {
                        ResolvableApiException resolvable = (ResolvableApiException) exception;
                        // Opens the system dialog that asks the user to turn location on. The
                        // user's answer is delivered to the activity's onActivityResult under this
                        // request code, not to these callbacks.
                        resolvable.startResolutionForResult(permission.getRuntimePermissionActivity(), requestCode);
                    } catch (IntentSender.SendIntentException e) {
                        Timber.e("Send Intent Exception");
                        permission.onLocationSettingException(requestCode);
                    } catch (ClassCastException e) {
                        // Reached when a RESOLUTION_REQUIRED status is not a
                        // ResolvableApiException.
                        Timber.e("Class Cast Exception ResolvableApiException");
                        permission.onLocationSettingException(requestCode);
                    } catch (Exception e) {
                        Timber.e("checkLocationSetting with general exception");
                        permission.onLocationSettingException(requestCode);
                    }

                    break;
                // The settings cannot be changed from a dialog, so the failure is reported
                // directly.
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    Timber.e("Setting change unavailable");
                    permission.onLocationSettingException(requestCode);
                    break;
                default:
                    // Fall back to the device's own location providers
                    LocationManager manager = (LocationManager) permission.getRuntimePermissionContext().getSystemService(Context.LOCATION_SERVICE);
                    try {
                        boolean gpsEnable  = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                        boolean networkEnable  = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                        // If the device reports either provider as on, the Play services error is
                        // ignored and location is reported as enabled.
                        if(gpsEnable || networkEnable) {
                            permission.onLocationSettingEnable(requestCode);
                        }
                        else {
                            // Otherwise the system location settings screen opens, and no callback
                            // is made here.
                            permission.getRuntimePermissionContext().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        }
                    } catch (Exception e) {
                        // Any failure, such as a missing LocationManager, is reported as a
                        // settings exception.
                        e.printStackTrace();
                        Timber.e("Setting unknown error");
                        permission.onLocationSettingException(requestCode);
                    }
            }
        }
    }

}
