/*
 * Asks a fixed endpoint, with method code 1, to import addresses into the user's list, and sends
 * no fields of its own.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class ImportSnappAddressesRequest extends AbstractRequest {

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getApiUrl() {
        return "https://newapi.food-orders.example/mobile/v1/user/address/import";
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        return parameters;
    }
}
