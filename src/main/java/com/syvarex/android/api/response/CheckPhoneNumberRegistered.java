/*
 * Reports whether a phone number is registered and whether it has a password, reading both from a
 * nested Result.
 */
package com.syvarex.android.api.response;

public class CheckPhoneNumberRegistered {
    /**
     * Both accessors throw NullPointerException if result is null.
     */
    public boolean hasPassword() {
        return result.hasPassword;
    }

    public boolean isRegistered() {
        return result.isRegistered;
    }

    private Result result;

    public class Result {
        public boolean hasPassword;
        public boolean isRegistered;
    }
}
