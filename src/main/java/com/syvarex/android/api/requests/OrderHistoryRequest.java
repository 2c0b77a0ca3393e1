/*
 * Requests one page of the user's order history. The page number is the only parameter and is sent
 * as a decimal string; getMethod returns 2, where most requests here return 1.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class OrderHistoryRequest extends AbstractRequest {
    private int page;

    public OrderHistoryRequest(int page) {
        this.page = page;
    }


    @Override
    public int getMethod() {
        return 2;
    }

    @Override
    public String getApiUrl() {

        return "https://newapi.food-orders.example/mobile/v1/order/new-history";
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("page", ""+ page);
        return parameters;
    }
}
