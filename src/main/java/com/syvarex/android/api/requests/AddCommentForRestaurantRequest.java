/*
 * Sends a vendor comment as three string fields; the rate is turned into text, so 4 becomes "4",
 * and a null vendorId or comment goes into the map as a null value.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

/**
 * A comment on a vendor with its rate.
 */
public class AddCommentForRestaurantRequest extends AbstractRequest {
    public String vendorId;
    public String comment;
    public int rate;

    public AddCommentForRestaurantRequest(String vendorId, String comment, int rate) {
        this.vendorId = vendorId;
        this.comment = comment;
        this.rate = rate;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> params = new HashMap<>();
        params.put("vendorId", vendorId);
        params.put("comment", comment);
        params.put("rate", String.valueOf(rate));
        return params;
    }
}
