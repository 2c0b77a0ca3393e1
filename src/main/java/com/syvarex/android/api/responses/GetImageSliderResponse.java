package com.syvarex.android.api.responses;

import com.syvarex.android.api.response.GetImageSliders;

/**
 * Volley-era response carrying the slider pictures.
 */
public class GetImageSliderResponse extends AbstractResponse {
    private GetImageSliders data;

    public GetImageSliders getData() {
        return data;
    }
}
