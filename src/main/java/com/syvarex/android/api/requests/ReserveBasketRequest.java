/*
 * Wraps a basket reservation for a vendor: the chosen products go out as one JSON string, together
 * with the vendor code, the reserver identity, the special flag and the device UDID.
 */
package com.syvarex.android.api.requests;

import com.google.gson.Gson;
import com.syvarex.android.MyApplication;
import com.syvarex.android.model.FoodTopping;

import java.util.ArrayList;
import java.util.HashMap;

public class ReserveBasketRequest extends AbstractRequest {

    public ArrayList<FoodTopping> products;
    public String vendorCode;
    public String reserverIdentity;
    /**
     * Not part of the parameters; callers read it through isAutoRedirectOnSuccess.
     */
    public boolean autoRedirectOnSuccess;
    public boolean isSpecial;

    public ReserveBasketRequest(ArrayList<FoodTopping> products, String vendorCode, String reserverIdentity,boolean isSpecial, boolean autoRedirectOnSuccess) {
        this.products = products;
        this.vendorCode = vendorCode;
        this.reserverIdentity = reserverIdentity;
        this.autoRedirectOnSuccess = autoRedirectOnSuccess;
        this.isSpecial = isSpecial;
    }


    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        // Gson turns the whole product list into a single JSON array string held under one key.
        parameters.put("products", new Gson().toJson(products));
        parameters.put("vendorCode", vendorCode);
        parameters.put("reserverIdentity", reserverIdentity);
        // The boolean is sent as "1" or "0" here, not as "true" or "false".
        parameters.put("isSpecial",isSpecial?"1":"0");
        parameters.put("UDID", MyApplication.UDID);
        return parameters;
    }

    public ArrayList<FoodTopping> getProducts() {
        return products;
    }

    public boolean isAutoRedirectOnSuccess() {
        return autoRedirectOnSuccess;
    }
}
