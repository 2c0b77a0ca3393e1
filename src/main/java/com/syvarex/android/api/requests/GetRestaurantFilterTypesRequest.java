package com.syvarex.android.api.requests;

import java.util.HashMap;

/**
 * The vendor list's filter types; only the location and client fields are sent.
 */
public class GetRestaurantFilterTypesRequest extends AbstractRequest {

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> params = new HashMap<>();
        return params;
    }
}
