/*
 * Holds an access token and a refresh token; both are null until filled.
 */
package com.syvarex.android.api.response;

public class OAuthTokenResult {

    private String token;
    private String refreshToken;

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
