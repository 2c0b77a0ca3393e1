/*
 * Requests a credit top-up of the given amount. bankCode and source default to 1 and ANDROID, and
 * callers can overwrite them through the public fields before getParameters runs.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class IncreaseCreditRequest extends AbstractRequest {
    public int amount;
    public int bankCode =1;
    public String source="ANDROID";

    public IncreaseCreditRequest(int amount){
        this.amount = amount;
    }
    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> params = new HashMap<>();
        params.put("amount", amount + "");
        params.put("source", source + "");
        params.put("bankCode", bankCode + "");
        return params;
    }
}
