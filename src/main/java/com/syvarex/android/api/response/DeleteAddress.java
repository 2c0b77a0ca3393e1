/*
 * Holds a status flag for an address deletion and a list of the user's addresses.
 */
package com.syvarex.android.api.response;

import com.syvarex.android.model.Address;

import java.util.ArrayList;

public class DeleteAddress {

    private boolean stat;
    /**
     * The list has no default, so getUserAddresses returns null until setUserAddresses is called.
     */
    private ArrayList<Address> userAddresses;

    public ArrayList<Address> getUserAddresses() {
        return userAddresses;
    }

    public boolean isStat() {
        return stat;
    }

    public void setStat(boolean stat) {
        this.stat = stat;
    }

    public void setUserAddresses(ArrayList<Address> addresses) {
        this.userAddresses = addresses;

    }
}
