/*
 * Requests one page of order history by sending the page number, as decimal text, under the key
 * page.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class OrdersHistoryRequest extends AbstractRequest {
	public int page;

	public OrdersHistoryRequest(int page) {
		this.page = page;
	}

	public int getPage() {
		return page;
	}

	@Override
	public HashMap<String, String> getParameters() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("page", page + "");

		return params;
	}
}
