package com.syvarex.android.api.responses;

import com.syvarex.android.api.response.FavoriteRestaurants;

/**
 * Volley-era response carrying the vendors near the user.
 */
public class NearRestaurantsResponse extends AbstractResponse {
    private FavoriteRestaurants data;

    public FavoriteRestaurants getData() {
        return data;
    }
}
