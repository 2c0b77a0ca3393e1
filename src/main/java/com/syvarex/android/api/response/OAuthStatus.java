package com.syvarex.android.api.response;

/**
 * The sign-in server's clock, in seconds.
 */
public class OAuthStatus {

    private long time;

    public long getTime() {
        return time;
    }
}
