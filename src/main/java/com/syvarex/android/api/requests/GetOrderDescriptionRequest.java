/*
 * Passes a prebuilt products string and a vendor code unchanged as the products and vendorCode
 * parameters. Any encoding of products is up to the caller.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class GetOrderDescriptionRequest extends AbstractRequest {
    public String products,vendorCode;

    public GetOrderDescriptionRequest(String products, String vendorCode) {
        this.products = products;
        this.vendorCode = vendorCode;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("products", products);
        params.put("vendorCode", vendorCode);


        return params;
    }
}
