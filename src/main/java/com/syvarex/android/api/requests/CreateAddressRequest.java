/*
 * Builds the parameters for a new user address by adding city, address text and phone to the
 * coordinate-based map from BaseLocationRequest.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

/**
 * آدرس جدید کاربر
 */
public class CreateAddressRequest extends BaseLocationRequest {
	public int cityId;
	public String address;
	public String phone;

	public CreateAddressRequest(int cityId, String address, String phone, double latitude, double longitude) {
		super(latitude, longitude);
		this.cityId = cityId;
		this.address = address;
		this.phone = phone;
	}

	@Override
	public HashMap<String, String> getParameters() {
		// Entries added after this call overwrite any same-named ones in the base map. The city
		// goes out under city_id, while EditAddressRequest uses cityId.
		HashMap<String, String> params = super.getParameters();
		params.put("city_id", cityId + "");
		params.put("address", address);
		params.put("phone", phone);
		return params;
	}

    @Override
    public boolean negativeValuesAreAccepted() {
        return false;
    }
}
