/*
 * Combines the permission and location-setting callbacks with the checks that trigger them. An
 * implementer supplies a context, an activity and the call that asks the system for permissions.
 * Every default method forwards to RuntimePermissionDefaults with this object, and results come
 * back through the inherited callbacks.
 */
package com.syvarex.android.interfaces;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

public interface RuntimePermission extends RequestPermissionsResult, LocationSettingResult {
    int LOCATION_PERMISSION_VALUE = 1;
    int PHONE_PERMISSION_VALUE = 2;
    int PERMISSION_REQUEST_SHIFT = 12;

    /**
     * The permission kind sits above bit 12: LOCATION is 1 << 12 = 4096 and PHONE is 2 << 12 =
     * 8192. Shifting a request code right by 12 gives the kind back.
     */
    int LOCATION = LOCATION_PERMISSION_VALUE << PERMISSION_REQUEST_SHIFT;
    int PHONE = PHONE_PERMISSION_VALUE << PERMISSION_REQUEST_SHIFT;

    Context getRuntimePermissionContext();
    FragmentActivity getRuntimePermissionActivity();
    void requestRuntimePermissions(@NonNull String[] permissions, int requestCode);

    /**
     * Returns true only when every permission is already granted; false means a hint dialog or a
     * system request was started instead.
     */
    default boolean checkPermissionAndRequest(int requestCode, @NonNull String[] permissions, @Nullable String hint) { return RuntimePermissionDefaults.checkPermissionAndRequest(this, requestCode, permissions, hint); }
    default boolean checkPermission(@NonNull String[] permissions) { return RuntimePermissionDefaults.checkPermission(this, permissions); }

    default void checkLocationSettingsAndRequest(int requestCode) { RuntimePermissionDefaults.checkLocationSettingsAndRequest(this, requestCode); }

    default boolean isLocationAvailable() { return RuntimePermissionDefaults.isLocationAvailable(this); }
    default boolean isGPSLocationAvailable() { return RuntimePermissionDefaults.isGPSLocationAvailable(this); }
    default boolean isLocationSettingEnable() { return RuntimePermissionDefaults.isLocationSettingEnable(this); }
    default boolean isGPSLocationSettingEnable() { return RuntimePermissionDefaults.isGPSLocationSettingEnable(this); }
    default boolean isSimStateReady() { return RuntimePermissionDefaults.isSimStateReady(this); }

}
