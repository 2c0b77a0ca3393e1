/*
 * Sends one vendor id under the key vendorCode. The setter lets the same instance be pointed at
 * another vendor.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class GetRestaurantUserCommentsRequest extends AbstractRequest {
	public String vendorId;

	public GetRestaurantUserCommentsRequest(String vendorId) {
		this.vendorId = vendorId;
	}

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> params = new HashMap<String, String>();
        // A null vendorId is sent as the text null.
        params.put("vendorCode", vendorId + "");

        return params;
    }

    public String getVendorId() {
		return vendorId;
	}
	
	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}
}
