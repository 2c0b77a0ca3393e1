package com.syvarex.android.api.responses;

/**
 * Volley-era response of which callers read only the status and error.
 */
public class CheckDiscountResponse extends AbstractResponse {
}
