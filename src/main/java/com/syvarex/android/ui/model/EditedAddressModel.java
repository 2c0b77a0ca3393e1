/*
 * Holds an address together with a confirm-mode flag. Both fields are public, so they may change
 * after construction, and the getters read their current values.
 */
package com.syvarex.android.ui.model;

import com.syvarex.android.model.Address;

public class EditedAddressModel {
    public Address address;
    public boolean confirmMode;

    public EditedAddressModel(Address address, boolean confirmMode) {
        this.address = address;
        this.confirmMode = confirmMode;
    }

    public Address getAddress() {
        return address;
    }

    public boolean isConfirmMode() {
        return confirmMode;
    }
}
