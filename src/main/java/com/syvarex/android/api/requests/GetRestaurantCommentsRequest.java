/*
 * Pages through a vendor's comments. vendorId, page and a showAll flag become parameters, and the
 * setters let one instance be reused for the next page.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

/**
 * درخواست دریافت نظرات کاربران در مورد رستوران
 */
public class GetRestaurantCommentsRequest extends AbstractRequest {
	public String vendorId;
	public int page;
    public boolean showAll;

    public GetRestaurantCommentsRequest(String vendorId, int page, boolean showAll) {
		this.vendorId = vendorId;
		this.page = page;
        this.showAll = showAll;
	}


    public int getPage() {
		return page;
	}

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> params = new HashMap<String, String>();
        // vendorId is sent under the key vendorCode. showAll goes as the text true or false, not
        // as the 1 or 0 used by the order requests.
        params.put("vendorCode", vendorId + "");
        params.put("page", page + "");
        params.put("showAll", Boolean.toString(showAll));

        return params;
    }

    public String getVendorId() {
		return vendorId;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}
}
