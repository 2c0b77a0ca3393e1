/*
 * Collects the API host, path and error-code constants and resolves an overridable base URL and
 * Host value from SharedPreferences. setBaseUrlAndHost writes the two keys that getBaseURL,
 * getMobileURL and getHost read back, so later reads on the same preferences see the stored pair.
 */
package com.syvarex.android.api;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

public class ApiConstants {
    public static final String PRODUCTION_HOST = "https://newapi.delivery.example";
    public static final String BUILD_HOST = "https://api.delivery.example";
    public static final String CDN_HOST = "https://cdn.delivery.example";
    /**
     * Social attachment paths are relative to this.
     */
    public static final String SOCIAL_BASE_CDN = CDN_HOST + "/";


    public static final String API_PATH_MOBILE = "/mobile/";
    public static final String API_CONFIG = "/nativeapp/android-config.json";
    public static final String API_PATH_V1 = "v1";
    public static final String API_REGISTER_TOKEN = API_PATH_V1 + "/device/register";
    /**
     * The OAuth paths start with "/", so Retrofit resolves them from the host root of the base URL
     * rather than appending them to its path, unlike API_REGISTER_TOKEN, which has no leading
     * slash.
     */
    public static final String API_OAUTH_INIT = "/oauth2/default/proof";
    public static final String API_OAUTH_STATUS = "/oauth2/default/status";
    public static final String API_OAUTH_TOKEN = "/oauth2/default/token";

    /**
     * Concatenates to "/mobile/v1/user/images/upload".
     */
    public static final String PSA_UPLOAD_PHOTO = API_PATH_MOBILE + API_PATH_V1 + "/user/images/upload";

    public static final String ERROR_OAUTH_DISABLED = "ERROR_OAUTH_DISABLED";
    public static final String OAUTH2_INVALID_PARAMETERS = "OAUTH2_INVALID_PARAMETERS";
    public static final String OAUTH2_INVALID_PARAMETERS_REFRESH_TOKEN = "OAUTH2_INVALID_PARAMETERS_REFRESH_TOKEN";
    public static final String OAUTH2_WRONG_PROOF = "OAUTH2_WRONG_PROOF";
    public static final String OAUTH2_PROOF_TIME_EXPIRED = "OAUTH2_PROOF_TIME_EXPIRED";

    public static final String OAUTH2_TOKEN_CREDENTIALS_EXPIRED = "OAUTH2_TOKEN_CREDENTIALS_EXPIRED";
    public static final String OAUTH2_INVALID_GRANT_TYPE = "OAUTH2_INVALID_GRANT_TYPE";



    /**
     * Error code of a vendor that another screen serves; the caller opens that screen instead.
     */
    public static final int ERROR_CODE_REDIRECT = 302;

    /**
     * The two DEBUG constants serve below only as SharedPreferences keys for the stored URL and
     * Host.
     */
    public static final String HEADER_HOST_DEBUG = "HEADER_HOST_DEBUG";
    public static final String HEADER_URL_DEBUG = "HEADER_URL_DEBUG";
    public static final String HEADER_USE_UPLOAD_URL = "X-Use-Upload-URL";

    /**
     * Returns the stored URL when one exists, else BUILD_HOST; PRODUCTION_HOST is not consulted
     * here.
     */
    public static String getBaseURL(SharedPreferences prefs) {
        if (prefs.getString(HEADER_URL_DEBUG, null) != null)
            return prefs.getString(HEADER_URL_DEBUG, BUILD_HOST);
        else
            return BUILD_HOST;
    }

    /**
     * Stores the API base URL and Host header read by getBaseURL and getHost; a null host removes
     * the stored one.
     */
    public static void setBaseUrlAndHost(SharedPreferences prefs, String url, @Nullable String host) {
        // apply() updates the in-memory preferences at once and writes to disk later, so a
        // following getBaseURL on the same instance already returns the new URL.
        prefs.edit().putString(HEADER_URL_DEBUG, url).putString(HEADER_HOST_DEBUG, host).apply();
    }

    public static String getMobileURL(SharedPreferences prefs) {
        // Appends "/mobile/", so with nothing stored the result is BUILD_HOST followed by
        // "/mobile/".
        return getBaseURL(prefs) + API_PATH_MOBILE;
    }


    /**
     * Null when no Host has been stored, or after setBaseUrlAndHost was called with a null host.
     */
    @Nullable
    public static String getHost(SharedPreferences sharedPreferences) {
        return sharedPreferences.getString(HEADER_HOST_DEBUG, null);
    }
}
