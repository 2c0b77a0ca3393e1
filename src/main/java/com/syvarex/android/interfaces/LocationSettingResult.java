/*
 * Callbacks for the outcome of a location-settings check, keyed by request code; each one does
 * nothing by default.
 */
package com.syvarex.android.interfaces;

public interface LocationSettingResult {
    default void onLocationSettingEnable(int requestCode) {}

    default void onLocationSettingDisabled(int requestCode) {}

    default void onLocationSettingException(int requestCode) {}
}
