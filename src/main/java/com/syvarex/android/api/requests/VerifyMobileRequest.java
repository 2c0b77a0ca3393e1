/*
 * Sends a verification code, optionally tied to a user id.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class VerifyMobileRequest extends AbstractRequest {
    public String code;
    public int userId;

    public VerifyMobileRequest(String code, int userId) {
        this.code = code;
        this.userId = userId;
    }

    public String getCode() {
        return code;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("code", code);
        // -1 means no user, so the key is left out; any other value, even 0, is sent as text.
        if (userId != -1)
            parameters.put("userId", userId + "");

        return parameters;
    }

    public int getUserId() {
        return userId;
    }
}
