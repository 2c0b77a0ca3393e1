package com.syvarex.android.interfaces;

public interface LocationSettingResult {
    /**
     * Each callback receives the request code the settings check started with.
     */
    void onLocationSettingEnable(int requestCode);

    void onLocationSettingDisabled(int requestCode);

    void onLocationSettingException(int requestCode);
}
