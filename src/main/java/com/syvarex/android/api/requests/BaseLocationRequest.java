/*
 * Turns a latitude and longitude pair into request parameters. Subclasses choose the two keys and
 * whether negative values are accepted. AbstractRequest.getParametersWithLocation then adds the
 * shared client fields to this map.
 */
package com.syvarex.android.api.requests;

import com.syvarex.android.helper.NumberHelper;

import java.util.HashMap;

public abstract class BaseLocationRequest extends AbstractRequest{

	protected double latitude;
	protected double longitude;

	public BaseLocationRequest(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public HashMap<String, String> getParameters() {
		HashMap<String, String> map = new HashMap<>();
		// If a subclass rejects negative values, any coordinate of zero or below is left out. For
		// example, -1 gives no key, so the map can end up empty.
		if (negativeValuesAreAccepted() || latitude > 0) {
			map.put(latitudeKey(), NumberHelper.with().formatPosition(latitude));
		}
		if (negativeValuesAreAccepted() || longitude > 0) {
			map.put(longitudeKey(), NumberHelper.with().formatPosition(longitude));
		}
		return map;
	}

	public String latitudeKey() {
		return "latitude";
	}
	public String longitudeKey() {
		return "longitude";
	}

	public boolean negativeValuesAreAccepted() {
		return true;
	}
}
