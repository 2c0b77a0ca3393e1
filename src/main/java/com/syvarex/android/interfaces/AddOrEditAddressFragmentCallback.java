/*
 * Declares callbacks for moving from the address form to the map and for requesting an address
 * edit.
 */
package com.syvarex.android.interfaces;

import com.syvarex.android.model.Address;

public interface AddOrEditAddressFragmentCallback {
    void goToMapFragment(Address address, boolean isEditAddress);

    void onEditAddressRequest(Address address, boolean isEndAction);
}
