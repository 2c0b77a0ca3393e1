/*
 * Declares callbacks for opening quick search, clicking a suggestion and reporting progress
 * visibility.
 */
package com.syvarex.android.interfaces;

import com.syvarex.android.model.SuggestionItem;

public interface QuickSearchPanelController {
     void openQuickSearchPanel();

     void onSuggestionItemClick(SuggestionItem suggestionItem);

     void onProgressBarVisibilityChange(boolean isVisible);
}
