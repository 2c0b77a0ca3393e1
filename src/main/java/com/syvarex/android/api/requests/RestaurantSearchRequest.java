/*
 * Builds a paged restaurant search by city, area, restaurant name and product, with a sort key.
 * The cuisine and filter lists are reduced to their committed entries and sent as comma-separated
 * strings, cuisines by id and filters by value. A null list leaves its key out.
 */
package com.syvarex.android.api.requests;

import com.syvarex.android.model.Cuisine;

import java.util.ArrayList;
import java.util.HashMap;

public class RestaurantSearchRequest extends AbstractRequest {
    private int cityId;
    private int areaId;
    private String areaName;
    private String restaurantName;
    private String product;
    private String sort;
    private int page;
    private int pageSize;
    private ArrayList<Cuisine> cuisines;
    private ArrayList<Cuisine> filters;

    public RestaurantSearchRequest(int cityId, int areaId, String areaName, String restaurant_name, String product, String sort, int page, int page_size, ArrayList<Cuisine> cuisines, ArrayList<Cuisine> filters) {
        this.cityId = cityId;
        this.areaId = areaId;
        this.areaName = areaName;
        this.restaurantName = restaurant_name;
        this.product = product;
        this.sort = sort;
        this.page = page;
        this.pageSize = page_size;
        this.cuisines = cuisines;
        this.filters = filters;
    }

    /**
     * Pairs each sort choice with a string and an int; getParameters sends the String field sort,
     * not one of these constants.
     */
    public enum Sort {
        PA("price_asc", 0),
        PD("price_desc", 1),
        TA("title_asc", 2),
        TD("title_desc", 3);
        private String apiValue;
        private int sortValue;

        Sort(String toString, int value) {
            this.apiValue = toString;
            this.sortValue = value;
        }
    }

    @Override
    public int getMethod() {
        return 2;
    }

    @Override
    public String getApiUrl() {

        return "https://newapi.food-orders.example/mobile/v1/restaurant/search";
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("cityId", "" + cityId);
        parameters.put("areaId", "" + areaId);
        // areaName, restaurant_name and product are put as given, so null values stay null, while
        // sort is prefixed with "", so a null sort becomes "null".
        parameters.put("areaName", areaName);
        parameters.put("restaurant_name", restaurantName);
        parameters.put("product", this.product);
        parameters.put("sort", "" + sort);
        parameters.put("page", "" + page);
        parameters.put("page_size", "" + pageSize);
        String joinedValues = "";
        if (cuisines != null) {
            for (Cuisine cuisine : cuisines) {
                if (cuisine.isCommited()) {
                    // With committed cuisines of ids 4 and 9, joinedValues becomes "4,9," here and
                    // "4,9" once the trailing comma is cut.
                    joinedValues += cuisine.getCuisineId() + ",";

                }
            }
            // This drops the trailing comma. When no cuisine is committed, joinedValues is ""
            // and substring(0, -1) throws. The exception is printed and "" is sent.
            try {
                joinedValues = joinedValues.substring(0, joinedValues.length() - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The key is present whenever the cuisine list is non-null, even if nothing in it is
            // committed.
            parameters.put("cuisine", joinedValues);
        }
        // joinedValues is reset so that filter values do not follow the cuisine ids. Filters use
        // getValue, not getCuisineId.
        if (filters != null) {
            joinedValues = "";
            for (Cuisine cuisine : filters) {
                if (cuisine.isCommited()) {
                    // Committed filters with values "x" and "y" give "x,y," here and then "x,y"
                    // after the cut.
                    joinedValues += cuisine.getValue() + ",";
                }
            }
            // As with cuisines, an empty join makes substring throw; the stack trace is printed
            // and "filters" is sent as "".
            try {
                joinedValues = joinedValues.substring(0, joinedValues.length() - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            parameters.put("filters", joinedValues);
        }
        return parameters;
    }
}
