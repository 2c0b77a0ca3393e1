/*
 * Adds an optional address id to the BaseLocationRequest coordinate parameters. It renames the
 * coordinate keys to lat and long and answers false to negativeValuesAreAccepted.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

/**
 * دریافت آیتم های صفحه اول
 */

public class GetMainPageItemsRequest extends BaseLocationRequest {
	public int addressId;

	public GetMainPageItemsRequest(int addressId, double latitude, double longitude) {
		super(latitude, longitude);
		this.addressId = addressId;
	}

	@Override
	public HashMap<String, String> getParameters() {
		HashMap<String, String> params = super.getParameters();

		// An addressId of 0 or below is left out, so a request without a saved address sends only
		// the base entries.
		if (addressId > 0)
			params.put("addressId", addressId + "");

		return params;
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
}
