/*
 * Wraps an OAuthTokenResult.
 */
package com.syvarex.android.api.response;

import com.google.gson.annotations.SerializedName;

public class SetPassword {

    /**
     * Gson fills this from the key oauth2_token; it stays null when that key is absent.
     */
    @SerializedName("oauth2_token")
    private OAuthTokenResult tokenResult;

    public OAuthTokenResult getTokenResult() {
        return tokenResult;
    }

    public void setTokenResult(OAuthTokenResult tokenResult) {
        this.tokenResult = tokenResult;
    }
}
