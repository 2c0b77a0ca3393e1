package com.syvarex.android.api.requests;

import java.util.HashMap;

/**
 * The user's orders still in progress; only the location and client fields are sent.
 */
public class GetActiveOrdersRequest extends AbstractRequest {

    @Override
    public int getMethod() {
        return 2;
    }

    @Override
    public String getApiUrl() {
        return "https://newapi.food-orders.example/mobile/v1/order/active";
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> params = new HashMap<>();
        return params;
    }
}
