package com.syvarex.android.api.requests;

import java.util.HashMap;

/**
 * One page of the photos users took at a vendor, limit photos a page.
 */
public class GetVendorUserImagesRequest extends AbstractRequest {
    public String vendorCode;
    public int page;
    public int limit;

    public GetVendorUserImagesRequest(String vendorCode, int page, int limit) {
        this.vendorCode = vendorCode;
        this.page = page;
        this.limit = limit;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> params = new HashMap<>();
        params.put("vendorCode", vendorCode);
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(limit));
        return params;
    }
}
