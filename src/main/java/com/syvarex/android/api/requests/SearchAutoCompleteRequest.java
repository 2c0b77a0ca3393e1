/*
 * Adds a search query to the parent's location parameters and exposes the stored coordinates
 * through getters.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class SearchAutoCompleteRequest extends BaseLocationRequest {

    public String query;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public SearchAutoCompleteRequest(String query, double latitude, double longitude) {
        super(latitude, longitude);
        this.query = query;
    }

    @Override
    public boolean negativeValuesAreAccepted() {
        return false;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = super.getParameters();
        // The query is put as given, without the + "" used in other requests, so a null query
        // stays a null value in the map.
        parameters.put("query", query);
        return parameters;
    }
}
