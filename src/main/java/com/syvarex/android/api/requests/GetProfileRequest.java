/*
 * Requests the user's profile from a fixed endpoint with method code 2; getParameters gives a new,
 * empty map, so no fields are added.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class GetProfileRequest extends AbstractRequest {

    @Override
    public int getMethod() {
        return 2;
    }

    @Override
    public String getApiUrl() {
        return "https://newapi.food-orders.example/mobile/v1/user/profile";
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        return parameters;
    }
}
