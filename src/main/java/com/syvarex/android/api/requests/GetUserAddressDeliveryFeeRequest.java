/*
 * Asks for a delivery fee by sending a vendor code and a preorder date.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class GetUserAddressDeliveryFeeRequest extends AbstractRequest {
    public String vendorCode;
    public String preorderDate;
    public GetUserAddressDeliveryFeeRequest(String vendorCode,String preorderDate) {
        this.vendorCode = vendorCode;
        this.preorderDate=preorderDate;
    }
    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> params = new HashMap<String, String>();
        // String.valueOf turns a null vendorCode into the text null, but a null preorderDate goes
        // into the map as null. GetCouponsRequest falls back to an empty string instead.
        params.put("vendorCode", String.valueOf(vendorCode));
        params.put("preorderDate",preorderDate);

        return params;
    }
}
