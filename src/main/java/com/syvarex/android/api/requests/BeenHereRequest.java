package com.syvarex.android.api.requests;

import java.util.HashMap;

/**
 * Marks that the user has been at the vendor (check-in).
 */
public class BeenHereRequest extends AbstractRequest {
    public String vendorId;

    public BeenHereRequest(String vendorId) {
        this.vendorId = vendorId;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> params = new HashMap<>();
        params.put("vendorId", vendorId);
        return params;
    }
}
