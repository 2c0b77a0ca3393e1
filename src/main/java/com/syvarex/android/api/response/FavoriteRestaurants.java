/*
 * Wraps a list of Restaurant entries.
 */
package com.syvarex.android.api.response;

import com.syvarex.android.model.Restaurant;

import java.util.ArrayList;

public class FavoriteRestaurants {
    /**
     * Starts as an empty list, so getVendors returns null only if the setter was given null.
     */
    private ArrayList<Restaurant> vendors = new ArrayList<>();

    public FavoriteRestaurants() {
    }

    public ArrayList<Restaurant> getVendors() {
        return vendors;
    }

    public void setVendors(ArrayList<Restaurant> vendors) {
        this.vendors = vendors;
    }
}
