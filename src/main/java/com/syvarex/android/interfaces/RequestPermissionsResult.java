package com.syvarex.android.interfaces;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface RequestPermissionsResult {
    void onLocationPermissionGrant(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
    void onPhonePermissionGrant(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
    /**
     * grantResults is null when the user declined in the app's own hint dialog, before any system
     * prompt.
     */
    void onLocationPermissionNotGrant(int requestCode, @NonNull String[] permissions, @Nullable int[] grantResults);
    void onPhonePermissionNotGrant(int requestCode, @NonNull String[] permissions, @Nullable int[] grantResults);
}
