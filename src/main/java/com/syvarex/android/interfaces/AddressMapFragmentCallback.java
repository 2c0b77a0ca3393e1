/*
 * Declares callbacks for confirming or inserting an address chosen on the map.
 */
package com.syvarex.android.interfaces;

import com.syvarex.android.model.Address;

public interface AddressMapFragmentCallback {

    void onConfirmAddressRequest(Address address);

    void onInsertAddressRequest(Address address);

}
