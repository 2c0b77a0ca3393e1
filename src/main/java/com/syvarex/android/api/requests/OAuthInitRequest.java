/*
 * Sends its payload untouched as the one field "payload", the same shape as GetTokenRequest, with
 * a null payload put in as a null value.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

/**
 * Carries one payload sealed for the sign-in server.
 */
public class OAuthInitRequest extends AbstractRequest {

    public String payload;

    public OAuthInitRequest(String payload) {
        this.payload = payload;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> map = new HashMap<>();
        map.put("payload", payload);
        return map;
    }
}
