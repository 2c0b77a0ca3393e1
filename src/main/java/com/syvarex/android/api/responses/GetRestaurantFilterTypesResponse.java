package com.syvarex.android.api.responses;

import com.syvarex.android.api.response.GetRestaurantFilterTypes;

/**
 * Volley-era response carrying the vendor filter types.
 */
public class GetRestaurantFilterTypesResponse extends AbstractResponse {
    private GetRestaurantFilterTypes data;

    public GetRestaurantFilterTypes getData() {
        return data;
    }
}
