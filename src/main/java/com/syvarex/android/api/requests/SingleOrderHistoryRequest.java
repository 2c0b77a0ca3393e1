/*
 * Wraps one order code as the only parameter, sent under "orderCode" as given, so a null code
 * stays null in the map; getMethod returns 1.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class SingleOrderHistoryRequest extends AbstractRequest {
    private String orderCode;

    public SingleOrderHistoryRequest(String orderCode) {
        this.orderCode = orderCode;
    }


    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getApiUrl() {

        return "https://newapi.food-orders.example/mobile/v1/user/address/create";
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("orderCode", orderCode);
        return parameters;
    }
}
