package com.syvarex.android.Model;

/**
 * The delivery fee a vendor charges to one of the user's addresses.
 */
public class DPA {
    private int addressId;
    private int deliveryFee;

    public int getAddressId() {
        return addressId;
    }

    public int getDeliveryFee() {
        return deliveryFee;
    }
}
