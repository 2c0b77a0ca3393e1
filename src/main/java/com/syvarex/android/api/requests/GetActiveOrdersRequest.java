package com.syvarex.android.api.requests;

import java.util.HashMap;

/**
 * The user's orders still in progress; only the location and client fields are sent.
 */
public class GetActiveOrdersRequest extends AbstractRequest {

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> params = new HashMap<>();
        return params;
    }
}
