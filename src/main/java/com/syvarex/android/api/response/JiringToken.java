package com.syvarex.android.api.response;

/**
 * The token of a Jiring payment.
 */
public class JiringToken {
    private String tokenId;

    public String getTokenId() {
        return tokenId;
    }
}
