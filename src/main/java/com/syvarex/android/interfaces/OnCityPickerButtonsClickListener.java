/*
 * Declares callbacks for picking a city or hiding the city picker.
 */
package com.syvarex.android.interfaces;

import com.syvarex.android.model.City;

public interface OnCityPickerButtonsClickListener {
    void onPickCity(City city);

    void onHideCityPicker();
}
