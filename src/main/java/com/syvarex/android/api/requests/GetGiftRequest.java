/*
 * Sends a gift code to the gift endpoint as the single "code" parameter.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class GetGiftRequest extends AbstractRequest {
    private String giftCode;
    public GetGiftRequest(String code) {
        this.giftCode = code;
    }
    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getApiUrl() {

        return "https://newapi.food-orders.example/mobile/v1/user/gift";
    }

    @Override
    public HashMap<String, String> getParameters() {

        HashMap<String, String> parameters = new HashMap<>();
        // Concatenation with "" means a null code is sent as the text "null".
        parameters.put("code", ""+giftCode);
        return parameters;
    }
}
