package com.syvarex.android.api.responses;

import com.syvarex.android.api.response.LoginUser;

/**
 * Volley-era response carrying the signed-in user and tokens.
 */
public class LoginResponse extends AbstractResponse {
    private LoginUser data;

    public LoginUser getData() {
        return data;
    }
}
