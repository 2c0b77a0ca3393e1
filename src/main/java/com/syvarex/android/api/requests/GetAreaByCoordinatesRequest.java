/*
 * Relies entirely on BaseLocationRequest for its parameters and only renames the coordinate keys
 * to lat and long.
 */
package com.syvarex.android.api.requests;

/**
 * درخواست دریافت منطقه از طریق مختصات آدرس
 */
public class GetAreaByCoordinatesRequest extends BaseLocationRequest {
	public GetAreaByCoordinatesRequest(double latitude, double longitude) {
		super(latitude, longitude);
	}

	@Override
	public String latitudeKey() {
		return "lat";
	}

	@Override
	public String longitudeKey() {
		return "long";
	}
}
