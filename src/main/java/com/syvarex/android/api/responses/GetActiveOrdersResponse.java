package com.syvarex.android.api.responses;

import com.syvarex.android.api.response.GetActiveOrders;

/**
 * Volley-era response carrying the user's active orders.
 */
public class GetActiveOrdersResponse extends AbstractResponse {
    private GetActiveOrders data;

    public GetActiveOrders getData() {
        return data;
    }
}
