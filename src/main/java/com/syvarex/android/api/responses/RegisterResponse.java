package com.syvarex.android.api.responses;

import com.syvarex.android.api.response.LoginUser;

/**
 * Volley-era response carrying the registered user and tokens.
 */
public class RegisterResponse extends AbstractResponse {
    private LoginUser data;

    public LoginUser getData() {
        return data;
    }
}
