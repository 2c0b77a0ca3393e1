/*
 * Describes a paged vendor search and how it becomes request parameters, with a nested Builder
 * that fills it from code or from a deep link. The Builder edits one request instance in place and
 * build hands back that same instance, so setters called after build still change it.
 * getParameters adds the search fields to the parent's map, writes superType into the filters map,
 * then sends the filters as JSON sorted by key. equals compares the search fields, coordinates and
 * filters.
 */
package com.syvarex.android.api.requests;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvarex.android.MyApplication;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.VendorFilter;
import com.syvarex.android.util.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class RestaurantAdvancedSearchRequest extends BaseLocationRequest {

    //Pagination
    public static final int PAGE_SIZE = 12;
    /**
     * Values of zero or below are treated as unset and not sent.
     */
    public int cityId;
    public int page;
    public String cityCode = "";
    public int pageSize = PAGE_SIZE;
    public String areaName = "";
    public String vendorName = "";
    public String productName = "";
    public String query = "";
    public String extraFilter = "";
    public String superType = "";
    /**
     * Keys are filter groups, each mapped to a list of values; the whole map goes out as one JSON
     * object under "filters".
     */
    public HashMap<String, ArrayList<Object>> filters = new HashMap<>(); // {"filterName1", ["tops,"middles", "lows"]} {"sort", 43 }, {"filters", [54, 68, 77]}
    /**
     * The TypeToken keeps the generic map type so Gson serializes with the declared type rather
     * than the runtime class of the map.
     */
    public Type filtersType = new TypeToken<HashMap<String, ArrayList<Object>>>() {}.getType();

    /**
     * Private so requests come from Builder; coordinates start at -1 until setLatitude and
     * setLongitude are called.
     */
    private RestaurantAdvancedSearchRequest() {
        super(-1, -1);
    }

    @Override
    public String latitudeKey() {
        return "lat";
    }

    @Override
    public String longitudeKey() {
        return "long";
    }

    @Override
    public boolean negativeValuesAreAccepted() {
        return false;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getExtraFilter() {
        return extraFilter;
    }

    public void setExtraFilter(String extraFilter) {
        this.extraFilter = extraFilter;
    }

    public HashMap<String, ArrayList<Object>> getFilters() {
        return filters;
    }

    public void setFilters(HashMap<String, ArrayList<Object>> filters) {
        this.filters = filters;
    }

    public String getSuperType() {
        return superType;
    }

    public void setSuperType(String superType) {
        this.superType = superType;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Replaces the whole filters map: each group keeps its key and its VendorFilter list becomes a
     * list of their values, so {"services": [f1, f2]} becomes {"services": [f1.getValue(),
     * f2.getValue()]}. An empty list stays as an empty array.
     */
    public void setFiltersFromMap(HashMap<String, ArrayList<VendorFilter>> filtersMap) {
        HashMap<String, ArrayList<Object>> filters = new HashMap<>();
        for(String key : filtersMap.keySet()) {
            ArrayList<Object> arrayList = new ArrayList<>();
            for(VendorFilter filter : filtersMap.get(key))
                arrayList.add(filter.getValue());
            filters.put(key, arrayList);
        }
        setFilters(filters);
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = super.getParameters();
        // cityId only when positive; page_size and page always, with the size under "page_size"
        // rather than "size".
        if (cityId > 0)
            parameters.put("cityId", cityId + "");
        parameters.put("page_size", pageSize + "");
        parameters.put("page", page + "");
        // Each text field is added only when ValidatorHelper accepts it, so unset ones leave no
        // key.
        if (ValidatorHelper.isValidString(cityCode))
            parameters.put("cityCode", cityCode);
        if (ValidatorHelper.isValidString(productName))
            parameters.put("productName", productName);
        if (ValidatorHelper.isValidString(vendorName))
            parameters.put("vendorName", vendorName);
        if (ValidatorHelper.isValidString(areaName))
            parameters.put("areaName", areaName);
        // superType is written into this request's own filters map, not a copy. The entry stays
        // after the call, and a later call overwrites it under the same key, or removes it when
        // superType is unset. A null map is created first.
        if (ValidatorHelper.isValidString(superType)) {
            if (filters == null)
                filters = new HashMap<>();
            // The value is a one-element list, matching the list shape every other filter group
            // uses.
            filters.put("superType", new ArrayList<Object>() {{
                add(ValidatorHelper.tryParse(getSuperType(), 0));
            }});
        } else if (filters != null) {
            filters.remove("superType");
        }
        // query and extra-filter are always present, sent as empty text when not valid.
        parameters.put("query", ValidatorHelper.isValidString(query) ? query : "");

        parameters.put("extra-filter", ValidatorHelper.isValidString(extraFilter) ? extraFilter : "");
        if (filters != null) {
            // Sorting keys case-insensitively gives the same JSON for the same filters whatever
            // order they were added in, e.g. keys services, filters and sortings are written as
            // filters, services, sortings.
            HashMap<String, ArrayList<Object>> sortedFilters = Utils.sortMapByKeys(filters, String::compareToIgnoreCase);
            parameters.put("filters", new Gson().toJson(sortedFilters, filtersType));
        }
        parameters.put("appVersion", MyApplication.VersionName + "");
        parameters.put("client", "ANDROID");
        return parameters;
    }

    /**
     * Returns a Builder around a copy of this request, so changes through it leave this request
     * untouched except for the filter lists both share.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    @Override
    public boolean equals(Object obj) {
        // superType is not compared on its own; it only shows up through filters once
        // getParameters has written it there. Coordinates are compared with ==, so both must hold
        // exactly the same double values.
        if(!(obj instanceof RestaurantAdvancedSearchRequest))
            return false;
        RestaurantAdvancedSearchRequest req = (RestaurantAdvancedSearchRequest) obj;
        return
                this.cityId == req.cityId
                && this.cityCode.equals(req.cityCode)
                && this.pageSize == req.pageSize
                && this.page == req.page
                && this.areaName.equals(req.areaName)
                && this.vendorName.equals(req.vendorName)
                && this.productName.equals(req.productName)
                && this.query.equals(req.query)
                && this.extraFilter.equals(req.extraFilter)
                && this.latitude == req.latitude
                && this.longitude == req.longitude
                && this.filters.equals(req.filters);
    }

    public static class Builder {
        /**
         * The request being edited; every setter changes it directly.
         */
        public RestaurantAdvancedSearchRequest request;
        public Builder(RestaurantAdvancedSearchRequest request) {
            // The copy uses setNewFilters, which copies the outer map only: the two requests own
            // separate maps but share the value lists, so adding a key to one leaves the other
            // alone, while editing a list inside changes both.
            this.request = new Builder()
                    .setCityId(request.getCityId())
                    .setCityCode(request.getCityCode())
                    .setPageSize(request.getPageSize())
                    .setPage(request.getPage())
                    .setAreaName(request.getAreaName())
                    .setVendorName(request.getVendorName())
                    .setProductName(request.getProductName())
                    .setQuery(request.getQuery())
                    .setExtraFilter(request.getExtraFilter())
                    .setLatitude(request.latitude)
                    .setLongitude(request.longitude)
                    .setNewFilters(request.getFilters())
                    .setSuperType(request.getSuperType())
                    .build();
        }

        /**
         * Fresh request with empty text fields, page 0, page size 12, no cityId and an empty
         * filters map.
         */
        public Builder() {
            this.request = new RestaurantAdvancedSearchRequest();
        }
        /**
         * Starts from an empty request and then applies the deep link's path and query values.
         */
        public Builder(Uri deepLink) {
            this();
            fromDeepLink(deepLink);
        }
        public RestaurantAdvancedSearchRequest build() {
            return this.request;
        }

        public Builder setSuperType(String superType) {
            request.setSuperType(superType);
            return this;
        }

        public Builder setFilters(HashMap<String, ArrayList<Object>> filters) {
            request.setFilters(filters);
            return this;
        }

        /**
         * Wraps the given map in a new HashMap so the request does not share the caller's outer
         * map.
         */
        public Builder setNewFilters(HashMap<String, ArrayList<Object>> filters) {
            return setFilters(new HashMap<>(filters));
        }

        public Builder setExtraFilter(String extraFilter) {
            request.setExtraFilter(extraFilter);
            return this;
        }

        public Builder setQuery(String query) {
            request.setQuery(query);
            return this;
        }

        public Builder setProductName(String productName) {
            request.setProductName(productName);
            return this;
        }

        public Builder setVendorName(String vendorName) {
            request.setVendorName(vendorName);
            return this;
        }

        public Builder setAreaName(String areaName) {
            request.setAreaName(areaName);
            return this;
        }

        public Builder setPage(int page) {
            request.setPage(page);
            return this;
        }

        /**
         * Adds one to the page currently held, e.g. page 2 becomes 3; the page size stays as it
         * was.
         */
        public Builder increasePage() {
            this.setPage(request.getPage() + 1);
            return this;
        }

        public Builder setPageSize(int pageSize) {
            request.setPageSize(pageSize);
            return this;
        }

        public Builder setCityCode(String cityCode) {
            request.setCityCode(cityCode);
            return this;
        }

        public Builder setLatitude(double latitude) {
            request.setLatitude(latitude);
            return this;
        }

        public Builder setLongitude(double longitude) {
            request.setLongitude(longitude);
            return this;
        }

        public Builder setCityId(int cityId) {
            request.setCityId(cityId);
            return this;
        }

        /**
         * Path segments are read as key/value pairs: in .../city/c1/food/f1 the segment after
         * "city" becomes cityCode and the one after "food" becomes productName. Only the first
         * occurrence of each key counts. A key that is the last segment is ignored.
         */
        public Builder fromDeepLink(Uri deepLink) {
            List<String> params = deepLink.getPathSegments();
            if (params.contains("food") && params.indexOf("food") + 1 < params.size())
                this.setProductName(params.get(params.indexOf("food") + 1));
            if (params.contains("vendor") && params.indexOf("vendor") + 1 < params.size())
                this.setVendorName(params.get(params.indexOf("vendor") + 1));
            if (params.contains("city") && params.indexOf("city") + 1 < params.size())
                this.setCityCode(params.get(params.indexOf("city") + 1));
            // superType is taken as given, so it becomes null when the link has no superType; an
            // absent extraFilter becomes empty text instead.
            this.setSuperType(deepLink.getQueryParameter("superType"));
            String extraFilter = deepLink.getQueryParameter("extraFilter");
            this.setExtraFilter(extraFilter != null ? extraFilter : "");
            // The three query values are comma lists split into string entries: sort=3,7 gives
            // {"sortings": ["3","7"]}, and filters and services fill keys of the same names.
            HashMap<String, ArrayList<Object>> filter = new HashMap<>();
            String sort = deepLink.getQueryParameter("sort");
            if (ValidatorHelper.isValidString(sort)) {
                ArrayList<Object> sorts = new ArrayList<>();
                sorts.addAll(Arrays.asList(sort.split(",")));
                filter.put("sortings", sorts);
            }
            String sortFilters = deepLink.getQueryParameter("filters");
            if (ValidatorHelper.isValidString(sortFilters)) {
                ArrayList<Object> filters = new ArrayList<>();
                filters.addAll(Arrays.asList(sortFilters.split(",")));
                filter.put("filters", filters);
            }
            String services = deepLink.getQueryParameter("services");
            if (ValidatorHelper.isValidString(services)) {
                ArrayList<Object> serviceList = new ArrayList<>();
                serviceList.addAll(Arrays.asList(services.split(",")));
                filter.put("services", serviceList);
            }
            // The filters map is replaced only when at least one of the three was present;
            // otherwise the request keeps the filters it had.
            if (filter.size() > 0)
                this.setFilters(filter);
            return this;
        }
    }
}
