package com.syvarex.android.api.response;

import com.syvarex.android.model.Address;

/**
 * The address as the server saved it.
 */
public class EditAddress {
    private Address address;

    public Address getAddress() {
        return address;
    }
}
