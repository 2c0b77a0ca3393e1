package com.syvarex.android.api.response;

import com.syvarex.android.model.Address;
import java.util.ArrayList;

/**
 * The new address and the user's addresses after adding it.
 */
public class CreateAddress {
    private Address address;
    private ArrayList<Address> userAddresses = new ArrayList<>();

    public Address getAddress() {
        return address;
    }

    public ArrayList<Address> getUserAddresses() {
        return userAddresses;
    }
}
