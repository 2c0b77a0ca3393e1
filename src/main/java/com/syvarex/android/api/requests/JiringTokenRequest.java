/*
 * Sends a payment code and a cellphone to a token endpoint whose full address the class sets
 * itself by overriding getApiUrl.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class JiringTokenRequest extends AbstractRequest {
	public String paymentCode;
	public String cellphone;
	
	public JiringTokenRequest(String paymentCode,String cellphone) {
		this.paymentCode = paymentCode;
		this.cellphone = cellphone;
	}
	
	@Override
	public String getApiUrl() {
		return "https://newapi.food-orders.example/mobile/v1/order/jiring/token";
	}
	
	@Override
	public HashMap<String, String> getParameters() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("paymentCode", paymentCode);
		params.put("cellphone", cellphone);
		
		return params;
	}
}
