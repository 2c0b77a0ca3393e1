/*
 * Reuses the GetUserAddresses shape, so sample addresses come with an address list and a cacheAge;
 * data is null until filled.
 */
package com.syvarex.android.api.responses;

import com.syvarex.android.api.response.GetUserAddresses;

/**
 * Volley-era response carrying sample addresses.
 */
public class GetSampleAddressResponse extends AbstractResponse {
    private GetUserAddresses data;

    public GetUserAddresses getData() {
        return data;
    }
}
