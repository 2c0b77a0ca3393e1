/*
 * Sends a cellphone, and optionally a user id, to request a mobile token.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class MobileTokenRequest extends AbstractRequest {
	public String cellphone;
	public int userId;
	public MobileTokenRequest(String cellphone, int userId) {
		this.cellphone = cellphone;
		this.userId = userId;
	}
	
	public String getCellphone() {
		return cellphone;
	}

	@Override
	public HashMap<String, String> getParameters() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("cellphone", cellphone);

        // Only -1 means no user id and leaves the key out. Every other value is sent, 0 included,
        // so userId 0 goes out as 0.
        if (userId != -1)
		    params.put("userId", userId + "");

		return params;
	}
	
	public int getUserId() {
		return userId;
	}
}
