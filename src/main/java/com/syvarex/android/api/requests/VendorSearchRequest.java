/*
 * Describes a paged vendor search by tag and title: the fields are added to the parent's location
 * parameters, and setPage lets the request be sent again for another page.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class VendorSearchRequest extends BaseLocationRequest{

    public String tag;
    public String vendorTitle;
    public int page;
    public int pageSize;


    public VendorSearchRequest(String tag, String vendor_title, int page, int pageSize, double latitude, double longitude) {
        super(latitude, longitude);
        this.tag = tag;
        // The constructor's vendor_title argument is stored in vendorTitle and sent under the key
        // "vendor_title".
        vendorTitle = vendor_title;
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
        parameters.put("tag", tag + "");
        parameters.put("vendor_title", vendorTitle + "");
        parameters.put("page", page + "");
        // Page size goes out under "size".
        parameters.put("size", pageSize + "");
        return parameters;
    }

    public String getTag() {
        return tag;
    }

    public String getVendor_title() {
        return vendorTitle;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
