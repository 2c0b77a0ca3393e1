/*
 * Describes a paged product search: the constructor passes the coordinates to the parent,
 * getParameters adds the query, page and page size to the parent's parameter map, and setPage lets
 * the same request be sent again for another page.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class ProductSearchRequest extends BaseLocationRequest{

    public String query;

    public int page;
    public int pageSize;

    public ProductSearchRequest(String query, int page, int pageSize, double latitude, double longitude){
        super(latitude, longitude);
        this.query = query;
        this.page = page;
        this.pageSize = pageSize;

    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = super.getParameters();
        parameters.put("query", query + "");
        parameters.put("page", page + "");
        // Page size goes out under the key "size", not "pageSize".
        parameters.put("size", pageSize + "");
        return parameters;
    }

    public String getQuery() {
        return query;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
