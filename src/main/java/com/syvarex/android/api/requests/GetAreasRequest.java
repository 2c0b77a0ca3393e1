package com.syvarex.android.api.requests;

import java.util.HashMap;

/**
 * All cities with their areas; only the location and client fields are sent.
 */
public class GetAreasRequest extends AbstractRequest {

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> params = new HashMap<>();
        return params;
    }
}
