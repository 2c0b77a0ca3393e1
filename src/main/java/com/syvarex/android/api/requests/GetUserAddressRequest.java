package com.syvarex.android.api.requests;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;

public class GetUserAddressRequest extends BaseLocationRequest{

	/**
	 * A null LatLng becomes -1 for both coordinates. Negatives are rejected below, so such a
	 * request sends no coordinate of its own.
	 */
	public GetUserAddressRequest(@Nullable LatLng location){
		super(location == null ? -1d: location.latitude, location == null ? -1d: location.longitude);
	}

	@Override
	public HashMap<String, String> getParameters() {
		HashMap<String, String> parameters = super.getParameters();
		parameters.put("client", "ANDROID");
		return parameters;
	}

	/**
	 * These are the keys addLastLocation checks. A coordinate given here wins, and a missing one
	 * is filled from the last known location.
	 */
	@Override
	public String latitudeKey() {
		return "lastLatitude";
	}

	@Override
	public String longitudeKey() {
		return "lastLongitude";
	}

	@Override
	public boolean negativeValuesAreAccepted() {
		return false;
	}
}
