package com.syvarex.android.api.responses;

import com.syvarex.android.api.response.GetUserAddresses;

/**
 * Volley-era response carrying the addresses imported into the user's list.
 */
public class ImportSnappAddressesResponse extends AbstractResponse {
    private GetUserAddresses data;

    public GetUserAddresses getData() {
        return data;
    }
}
