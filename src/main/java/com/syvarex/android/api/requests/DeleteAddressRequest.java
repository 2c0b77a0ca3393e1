/*
 * Sends a single addressId parameter, the int as decimal text, to identify the address to delete.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class DeleteAddressRequest extends AbstractRequest {
	public int addressId;

	public DeleteAddressRequest(int addressId) {
		this.addressId = addressId;
	}

	@Override
	public HashMap<String, String> getParameters() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("addressId", addressId + "");

		return params;
	}
}
