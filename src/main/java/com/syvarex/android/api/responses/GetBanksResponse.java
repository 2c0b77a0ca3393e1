package com.syvarex.android.api.responses;

import com.syvarex.android.api.response.Banks;

/**
 * Volley-era response carrying the banks the user can pay through.
 */
public class GetBanksResponse extends AbstractResponse {
    private Banks data;

    public Banks getData() {
        return data;
    }
}
