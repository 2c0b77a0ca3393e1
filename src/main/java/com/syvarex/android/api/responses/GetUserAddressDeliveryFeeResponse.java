package com.syvarex.android.api.responses;

import com.syvarex.android.api.response.GetUserAddresses;

/**
 * Volley-era response carrying the user's addresses with their delivery fee.
 */
public class GetUserAddressDeliveryFeeResponse extends AbstractResponse {
    private GetUserAddresses data;

    public GetUserAddresses getData() {
        return data;
    }
}
