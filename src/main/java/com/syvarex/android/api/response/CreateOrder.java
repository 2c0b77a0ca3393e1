/*
 * Holds two flags about a created order: whether it is an online order and whether the user is
 * verified.
 */
package com.syvarex.android.api.response;

public class CreateOrder {

    private boolean isOnlineOrder;

    private boolean isUserVerified;


    /**
     * isUserVerified starts as true and stays true unless it is set to false; isOnlineOrder starts
     * as false.
     */
    public CreateOrder() {
        isUserVerified = true;
    }

    public boolean isOnlineOrder() {
        return isOnlineOrder;
    }

    public boolean isUserVerified() {
        return isUserVerified;
    }

    public void setOnlineOrder(boolean onlineOrder) {
        isOnlineOrder = onlineOrder;
    }

    public void setUserVerified(boolean userVerified) {
        isUserVerified = userVerified;
    }
}
