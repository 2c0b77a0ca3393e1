package com.syvarex.android.api.responses;

import com.syvarex.android.api.response.VendorSearch;

/**
 * Volley-era response carrying the vendors near the user.
 */
public class NearRestaurantsResponse extends AbstractResponse {
    private VendorSearch data;

    public VendorSearch getData() {
        return data;
    }
}
