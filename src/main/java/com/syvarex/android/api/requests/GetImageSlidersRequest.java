/*
 * Requests image sliders for one city by sending its id, as decimal text, under cityId.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class GetImageSlidersRequest extends AbstractRequest {
	public int cityId;

	public GetImageSlidersRequest(int cityId) {
		this.cityId = cityId;
	}

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("cityId", "" + cityId);

        return params;
    }
}
