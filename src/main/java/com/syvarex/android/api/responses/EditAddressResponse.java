package com.syvarex.android.api.responses;

import com.syvarex.android.api.response.CreateAddress;

/**
 * Volley-era response carrying the saved address and the user's addresses.
 */
public class EditAddressResponse extends AbstractResponse {
    private CreateAddress data;

    public CreateAddress getData() {
        return data;
    }
}
