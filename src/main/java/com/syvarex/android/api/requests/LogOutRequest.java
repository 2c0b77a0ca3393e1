/*
 * Calls a fixed logout endpoint with method code 1 and an empty field map; this class only
 * describes the call and clears nothing on the device.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class LogOutRequest extends AbstractRequest {

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getApiUrl() {
        return "https://newapi.food-orders.example/mobile/v1/user/logout";
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        return parameters;
    }
}
