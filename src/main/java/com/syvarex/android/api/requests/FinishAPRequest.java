/*
 * Packs the result of a payment step into request parameters: the host response, its sign, the
 * utran number and the status code. The payment type, voucher and bank code go with them, along
 * with a fixed client value.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class FinishAPRequest extends AbstractRequest {

	public long utran;
	public String hostResponse;
	public String hostResponseSign;
	public int statusCode;
	public String paymentType;
	public String voucherCode;
	public String bankCode;

	/**
	 * The argument order differs from the field order: hostResponse comes before utran, and the
	 * last three are voucherCode, bankCode and paymentType.
	 */
	public FinishAPRequest(String hostResponse, long utran, String hostResponseSign, int statusCode,String voucherCode,String bankCode,String paymentType) {

		this.hostResponse = hostResponse;
		this.utran = utran;
		this.hostResponseSign = hostResponseSign;
		this.statusCode = statusCode;
		this.voucherCode = voucherCode;
		this.bankCode = bankCode;
		this.paymentType =paymentType;
	}

	@Override
	public HashMap<String, String> getParameters() {
		HashMap<String, String> params = new HashMap<String, String>();
		// Appending an empty string turns nulls into the text null and numbers into decimal text.
		// For example, utran 123456789012 becomes 123456789012.
		params.put("host_response", hostResponse + "");
		params.put("utran", utran + "");
		params.put("host_response_sign", hostResponseSign + "");
		params.put("status_code", statusCode + "");
		params.put("paymentType", paymentType + "");
		params.put("client", "ANDROID");
		params.put("bankCode", bankCode + "");
		params.put("voucherCode", voucherCode + "");

		return params;
	}

}
