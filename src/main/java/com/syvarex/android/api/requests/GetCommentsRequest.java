/*
 * Wraps a vendor id as the only request parameter. getParameters sends it as its decimal string
 * under "vendorId", and getMethod returns code 1.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class GetCommentsRequest extends AbstractRequest {
    private int vendorId;

    public GetCommentsRequest(int vendorId) {
        this.vendorId = vendorId;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getApiUrl() {

        return "https://newapi.food-orders.example/mobile/v1/user/login";
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("vendorId", ""+vendorId);
        return parameters;
    }
}
