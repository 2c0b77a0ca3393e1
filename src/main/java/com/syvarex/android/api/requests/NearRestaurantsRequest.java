/*
 * Builds a paged restaurant query around a coordinate, with optional structured filters and a
 * free-form extra filter. getParameters turns the filter map into JSON with Gson and always
 * includes extra_filter.
 */
package com.syvarex.android.api.requests;

import com.google.gson.Gson;
import com.syvarex.android.helper.ValidatorHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class NearRestaurantsRequest extends AbstractRequest {
    private int page;
    private int pageSize;
    private Double latitude;
    private Double longitude;
    private HashMap<String, ArrayList<String>> filters;
    private String extraFilter;

    public NearRestaurantsRequest(int page, int page_size, Double lat, Double lon, HashMap<String, ArrayList<String>> filters, String extraFilter) {
        this.longitude = lon;
        this.latitude = lat;
        this.page = page;
        this.pageSize = page_size;
        this.filters = filters;
        this.extraFilter = extraFilter;
    }

    @Override
    public int getMethod() {
        return 2;
    }

    @Override
    public String getApiUrl() {

        return "https://newapi.food-orders.example/mobile/v1/restaurant/new-near";
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("page", ""+page);
        parameters.put("page_size", ""+ pageSize);
        // latitude and longitude are boxed Doubles, so 35.7 is sent as "35.7" and a null
        // coordinate as the text "null".
        parameters.put("lat", ""+latitude);
        parameters.put("long", ""+longitude);
        if (filters != null) {
            // A map like {"cuisine": ["3","5"]} becomes the JSON text {"cuisine":["3","5"]}; a
            // null map leaves the key out.
            parameters.put("filters",  new Gson().toJson(filters));
        }
        // extra_filter is never left out; any value that ValidatorHelper.isValidString rejects is
        // sent as "".
        parameters.put("extra_filter", ValidatorHelper.isValidString(extraFilter)? extraFilter :"");

        return parameters;
    }
}
