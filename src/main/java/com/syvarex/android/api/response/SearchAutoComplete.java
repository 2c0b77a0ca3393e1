package com.syvarex.android.api.response;

import com.syvarex.android.model.SuggestionItem;
import java.util.ArrayList;

/**
 * Suggestions for what the user has typed so far.
 */
public class SearchAutoComplete {
    private ArrayList<SuggestionItem> result = new ArrayList<>();

    public ArrayList<SuggestionItem> getResult() {
        return result;
    }
}
