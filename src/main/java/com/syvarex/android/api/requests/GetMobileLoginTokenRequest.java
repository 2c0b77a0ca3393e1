/*
 * Asks the server to send a login token for a cellphone number, which is passed as the only
 * parameter.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class GetMobileLoginTokenRequest extends AbstractRequest {
    private String cellphone;

    public GetMobileLoginTokenRequest(String cellphone) {
        this.cellphone = cellphone;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getApiUrl() {

        return "https://newapi.food-orders.example/mobile/v1/user/sendLoginToken";
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        // The value goes in as given, without the "" concatenation other requests use, so a null
        // cellphone stays null in the map.
        parameters.put("cellphone", cellphone);
        return parameters;
    }
}
