/*
 * Sends a city id and a query string as parameters. cityId becomes a decimal string while the
 * query goes in unchanged, so a null query stays null in the map.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class SuggestionRequest extends AbstractRequest {
    private int cityId;
    private String query;

    public SuggestionRequest(int cityId, String query) {
        this.cityId = cityId;
        this.query = query;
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
        parameters.put("cityId", ""+cityId);
        parameters.put("query", query);
        return parameters;
    }
}
