/*
 * Carries a Restaurant and a text about unavailable food as one value. The fields are public, so
 * they can be read or replaced directly as well as through the getters.
 */
package com.syvarex.android.ui.model;

import com.syvarex.android.model.Restaurant;

public class VendorDetailModel {
    public Restaurant restaurant;
    public String unAvailableFoodDetails;

    public VendorDetailModel(Restaurant restaurant,String unAvailableFoodDetails) {
        this.restaurant = restaurant;
        this.unAvailableFoodDetails = unAvailableFoodDetails;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

    public String getUnAvailableFoodDetails() {
        return unAvailableFoodDetails;
    }
}
