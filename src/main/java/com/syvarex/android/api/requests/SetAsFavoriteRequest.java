/*
 * Marks or unmarks a vendor as a favorite by sending its id and the new state.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class SetAsFavoriteRequest extends AbstractRequest {
    public String vendorId;
    public boolean isFavorite;

    public SetAsFavoriteRequest(String vendorId, boolean isFavorite) {
        this.vendorId = vendorId;
        this.isFavorite = isFavorite;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("vendorId", vendorId);
        // The flag goes out as "true" or "false", not the "1"/"0" used by other requests.
        parameters.put("isFavorite", String.valueOf(isFavorite));
        return parameters;
    }
}
