/*
 * Sends a smart search for a saved address and a point to a fixed endpoint with method code 2,
 * with all three values turned into text fields.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class GetSmartSearchRequest extends AbstractRequest {
    private int addressId;
    private double latitude;
    private double longitude;

    public GetSmartSearchRequest(int addressId, double latitude, double longitude) {
        this.addressId = addressId;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public int getMethod() {
        return 2;
    }

    @Override
    public String getApiUrl() {
        return "https://newapi.food-orders.example/mobile/v1/restaurant/smart-search";
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("addressId", "" + addressId);
        // Concatenation uses Double.toString, so 35.0 goes out as "35.0" and 0.0001 as "1.0E-4".
        parameters.put("lat", "" + latitude);
        parameters.put("long", "" + longitude);
        return parameters;
    }
}
