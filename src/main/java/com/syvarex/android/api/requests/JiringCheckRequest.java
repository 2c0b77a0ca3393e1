package com.syvarex.android.api.requests;

import java.util.HashMap;

/**
 * Asks for the state of a Jiring credit payment by its payment code.
 */
public class JiringCheckRequest extends AbstractRequest {
    public String paymentCode;

    public JiringCheckRequest(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    @Override
    public String getApiUrl() {
        return "https://newapi.food-orders.example/mobile/v1/order/jiring/check";
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> params = new HashMap<>();
        params.put("paymentCode", paymentCode);
        return params;
    }
}
