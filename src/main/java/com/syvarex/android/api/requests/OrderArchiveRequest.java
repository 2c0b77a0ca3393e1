/*
 * Sends one order code to the archive endpoint.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class OrderArchiveRequest extends AbstractRequest {
    private String orderCode;

    public OrderArchiveRequest(String orderCode) {
        this.orderCode = orderCode;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getApiUrl() {

        return "https://newapi.food-orders.example/mobile/v1/order/archive";
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        // The key is "OrderCode" with an upper-case O, unlike the "orderCode" key in
        // SingleOrderHistoryRequest, and HashMap keys are case-sensitive.
        parameters.put("OrderCode", orderCode);
        return parameters;
    }
}
