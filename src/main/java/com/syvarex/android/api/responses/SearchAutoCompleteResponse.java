package com.syvarex.android.api.responses;

import com.syvarex.android.api.response.SearchAutoComplete;

/**
 * Volley-era response carrying suggestions for the typed text.
 */
public class SearchAutoCompleteResponse extends AbstractResponse {
    private SearchAutoComplete data;

    public SearchAutoComplete getData() {
        return data;
    }
}
