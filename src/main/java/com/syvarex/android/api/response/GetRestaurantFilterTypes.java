/*
 * Wraps a list of RestaurantFilterType entries.
 */
package com.syvarex.android.api.response;

import com.syvarex.android.model.RestaurantFilterType;

import java.util.ArrayList;

public class GetRestaurantFilterTypes {
    /**
     * Starts as an empty list, so the getter returns an empty list rather than null unless the
     * setter was given null.
     */
    private ArrayList<RestaurantFilterType> restaurantFilterTypes = new ArrayList<>();

    public GetRestaurantFilterTypes() {
    }

    public ArrayList<RestaurantFilterType> getRestaurantFilterTypes() {
        return restaurantFilterTypes;
    }

    public void setRestaurantFilterTypes(ArrayList<RestaurantFilterType> restaurantFilterTypes) {
        this.restaurantFilterTypes = restaurantFilterTypes;
    }
}
