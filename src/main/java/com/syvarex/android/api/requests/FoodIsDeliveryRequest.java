/*
 * Sends the order's process id to a fixed endpoint as the single field processId, in decimal, so
 * 812 goes out as "812"; the method code is left to the base class.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

/**
 * Reports on the delivery of an order, named by its process id.
 */
public class FoodIsDeliveryRequest extends AbstractRequest {
    public int processId;

    public FoodIsDeliveryRequest(int processId) {
        this.processId = processId;
    }

    @Override
    public String getApiUrl() {
        return "https://newapi.food-orders.example/mobile/v1/order/delivered";
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> params = new HashMap<>();
        params.put("processId", String.valueOf(processId));
        return params;
    }
}
