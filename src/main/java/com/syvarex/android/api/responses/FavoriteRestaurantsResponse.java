package com.syvarex.android.api.responses;

import com.syvarex.android.api.response.FavoriteRestaurants;

/**
 * Volley-era response carrying the user's favourite vendors.
 */
public class FavoriteRestaurantsResponse extends AbstractResponse {
    private FavoriteRestaurants data;

    public FavoriteRestaurants getData() {
        return data;
    }
}
