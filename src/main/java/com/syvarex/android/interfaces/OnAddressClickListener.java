/*
 * Declares callbacks for selecting, deleting or editing an address in a list.
 */
package com.syvarex.android.interfaces;

import com.syvarex.android.model.Address;

public interface OnAddressClickListener {

     void onItemSelect(Address address);

     void onDeleteButtonClick(Address address);

     void onEditButtonClick(Address address);
}
