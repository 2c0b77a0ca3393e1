/*
 * Builds a paged photo query that can be narrowed to the user's own photos, to one vendor or to
 * one product variation; only "page" is always sent.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class GetPhotosRequest extends AbstractRequest {
    private int page;
    private int vendorId;
    private boolean isMine;
    private int productVariationId;

    public GetPhotosRequest(int page , int vendorId, boolean isMine, int productVariationId) {
        this.page = page;
        this.vendorId = vendorId;
        this.isMine = isMine;
        this.productVariationId = productVariationId;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getApiUrl() {

        return "https://newapi.food-orders.example/mobile/v1/user/foodimages";
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("page", ""+page);
        // Optional filters are dropped instead of sent. isMine is included only when true, as
        // "true", and vendorId and productVariationId only when not -1. For example, page 2,
        // vendor -1, isMine true and variation 7 send page, isMine and productVariationId.
        if (isMine) {
            parameters.put("isMine", isMine +"");
        }
        if (vendorId != -1) {
            parameters.put("vendorId", ""+vendorId);
        }
        if (productVariationId != -1) {
            parameters.put("productVariationId", productVariationId +"");

        }
        return parameters;
    }
}
