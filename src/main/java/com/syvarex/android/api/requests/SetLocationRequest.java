/*
 * Sends a latitude and longitude for one address id to the address position endpoint.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class SetLocationRequest extends AbstractRequest {
    private int addressId;
    private double latitude;
    private double longitude;

    public SetLocationRequest(int addressId, double latitude, double longitude) {
        this.addressId = addressId;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getApiUrl() {

        return "https://newapi.food-orders.example/mobile/v1/user/address/position";
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("addressId", "" + addressId);
        // Doubles are turned into text by Java's default conversion, so 35.6892 is sent as
        // "35.6892" but 0.0001 as "1.0E-4".
        parameters.put("latitude", "" + latitude);
        parameters.put("longitude", "" + longitude);
        return parameters;
    }
}
