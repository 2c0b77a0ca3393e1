/*
 * Callbacks for granted or refused location and phone permissions, each a no-op by default.
 */
package com.syvarex.android.interfaces;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface RequestPermissionsResult {
    default void onLocationPermissionGrant(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {}
    default void onPhonePermissionGrant(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {}
    /**
     * grantResults is null when the request was declined in the app's own hint dialog, before any
     * system prompt.
     */
    default void onLocationPermissionNotGrant(int requestCode, @NonNull String[] permissions, @Nullable int[] grantResults) {}
    default void onPhonePermissionNotGrant(int requestCode, @NonNull String[] permissions, @Nullable int[] grantResults) {}
}
