/*
 * Callbacks for a filter panel's delete, accept and hide buttons; accept receives the chosen
 * RestaurantFilter list and an Address, hide a flag.
 */
package com.syvarex.android.interfaces;

import com.syvarex.android.model.Address;
import com.syvarex.android.model.RestaurantFilter;

import java.util.ArrayList;

public interface OnSmartSearchFilterFragmentButtonClicked {
    void onDeleteButtonClicked();
    void onAcceptButtonClicked(ArrayList<RestaurantFilter> selectedFilters, Address address);
    void onHideButtonClicked(boolean isEnabled);
}
