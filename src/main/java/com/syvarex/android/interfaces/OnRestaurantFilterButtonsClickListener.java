/*
 * Callbacks for delete, accept and hide buttons; accept passes the filters as a map from String
 * keys to lists of values.
 */
package com.syvarex.android.interfaces;

import java.util.ArrayList;
import java.util.HashMap;

public interface OnRestaurantFilterButtonsClickListener {
    void onDeleteButtonClick();
    void onAcceptButtonClick(HashMap<String, ArrayList<String>> selectedFilters);
    void onHideButtonClick(boolean isEnabled);
}
