package com.syvarex.android.api.response;

/**
 * The payment page, relative to the API base URL, that adds credit.
 */
public class IncreaseCredit {
    private String url;

    public String getUrl() {
        return url;
    }
}
