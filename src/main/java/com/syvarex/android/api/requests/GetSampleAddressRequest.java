/*
 * Asks a fixed endpoint, with method code 2, for sample addresses near a point: the coordinates go
 * as "lat" and "long", so 35.7 and 51.4 become "35.7" and "51.4".
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class GetSampleAddressRequest extends AbstractRequest {
    private double latitude;
    private double longitude;

    public GetSampleAddressRequest(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public int getMethod() {
        return 2;
    }

    @Override
    public String getApiUrl() {
        return "https://newapi.food-orders.example/mobile/v1/user/address/samples";
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("lat", "" + latitude);
        parameters.put("long", "" + longitude);
        return parameters;
    }
}
