/*
 * Stand-in for the WebEngage SDK's user (see WebEngage): holds the signed-in user id and phone.
 */
package com.webengage.sdk.android;

public class User {

    public String userId;
    public String phoneNumber;

    public void login(String userId) {
        this.userId = userId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void logout() {
        userId = null;
        phoneNumber = null;
    }

}
