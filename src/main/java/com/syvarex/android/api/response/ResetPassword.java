package com.syvarex.android.api.response;

/**
 * Result code of a password reset step: 1 accepted, 3 too many attempts, other values a wrong code.
 */
public class ResetPassword {
    private int result;

    public int getResult() {
        return result;
    }
}
