/*
 * Builds a quick-search request from a query and coordinates, optionally tied to a saved address
 * id.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class QuickSearchRequest extends BaseLocationRequest {

    public String query;
    public int addressId;

    public QuickSearchRequest(String query, double latitude, double longitude, int addressId) {
        super(latitude, longitude);
        this.query = query;
        this.addressId = addressId;
    }

    @Override
    public boolean negativeValuesAreAccepted() {
        return false;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = super.getParameters();
        parameters.put("query", query);
        // Ids of zero or below mean no address, so the key is left out; with addressId 0 only the
        // query and the parent's entries are sent.
        if (addressId > 0)
            parameters.put("addressId", addressId + "");
        return parameters;
    }
}
