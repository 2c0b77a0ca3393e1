package com.syvarex.android.api.requests;

import java.util.HashMap;

/**
 * The banks available for online payment; only the location and client fields are sent.
 */
public class GetBanksRequest extends AbstractRequest {

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> params = new HashMap<>();
        return params;
    }
}
