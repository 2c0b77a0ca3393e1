/*
 * Shows search suggestions as the user types into a search field supplied by the host. Each text
 * change goes to handleTextInput. Text that passes validation becomes the query of an
 * activity-scoped MainSearchViewModel, whose results arrive in the observer from
 * observeSearchResults; other text shows a default list built from suggestionHelper. Both paths
 * end in updateSuggestionList, which refills the one list the adapter was given and shows or hides
 * the suggestions panel. The progress indicator is switched on and off through the host's
 * QuickSearchPanelController.
 */
package com.syvarex.android.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.adapter.MainPageAutoCompleteAdapter;
import com.syvarex.android.api.response.SearchAutoComplete;
import com.syvarex.android.di.Injectable;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.SuggestionHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.QuickSearchPanelController;
import com.syvarex.android.model.SuggestionItem;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.view.OnBackKeyListenerEditText;
import com.syvarex.android.viewmodel.MainSearchViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

public class MainPageQuickSearchFragment extends BaseDialogFragment implements Injectable {
  public RecyclerView restaurantsList;

  @Inject
  public SuggestionHelper suggestionHelper;

  public ViewGroup backgroundLayout;

  public OnBackKeyListenerEditText searchEditText;

  /**
   * Handed to the adapter once in initializeUiComponent and refilled in place, never replaced, so
   * the adapter keeps seeing the current items.
   */
  public ArrayList<SuggestionItem> suggestions = new ArrayList<>();

  public ViewGroup suggestionsParent;

  /**
   * Set in onAttach only when the host context implements the interface; otherwise it stays null.
   */
  public QuickSearchPanelController quickSearchPanelController;

  public MainSearchViewModel mainSearchViewModel;

  @Inject
  public ViewModelProvider.Factory viewModelFactory;

  /**
   * Appends the cuisine suggestions, then the vendor suggestions. After each append,
   * removeDividerByIndex clears the divider flag on the item that is currently last; it does
   * nothing for an empty list or when that item sits at index 0.
   */
  public final ArrayList<SuggestionItem> buildDefaultSuggestions() {
    ArrayList<SuggestionItem> suggestions = new ArrayList<>();
    suggestions.addAll(suggestionHelper.getSuggestion("bUserCuisineSuggestionArray"));
    removeDividerByIndex(suggestions, suggestions.size() - 1);
    suggestions.addAll(suggestionHelper.getSuggestion("bUserVendorSuggestionArray"));
    removeDividerByIndex(suggestions, suggestions.size() - 1);
    return suggestions;
  }

  public static MainPageQuickSearchFragment newInstance() {
    return new MainPageQuickSearchFragment();
  }

  public final void observeSearchResults() {
    mainSearchViewModel.getSearchQueryResult().observe(this, new ResourceObserver<SearchAutoComplete>(getResources()) {

      @Override
      public void onLoading(@Nullable SearchAutoComplete autoCompleteResult) {
        quickSearchPanelController.onProgressBarVisibilityChange(true);
      }

      @Override
      public void onSuccess(@Nullable SearchAutoComplete autoCompleteResult) {
        quickSearchPanelController.onProgressBarVisibilityChange(false);
        // -1 means no type change was found. secondDividerIndex ends up at the last change found
        // after the first one.
        int firstDividerIndex = -1, secondDividerIndex = -1;
        ArrayList<SuggestionItem> suggestions = autoCompleteResult.getResult();
        // Drops every AREA item, walking backward so a removal does not shift indices still to be
        // visited.
        for (int i = suggestions.size() - 1; i >= 0; i--) {
          if (suggestions.get(i).getType().equals("AREA")) {
            suggestions.remove(i);
          }
        }
        // Records index i wherever item i and item i+1 differ in type; the last item has no
        // successor and is skipped.
        for (int i = 0; i < suggestions.size(); i++) {
          if (suggestions.get(i).getType().equals("AREA")) {
            suggestions.remove(i);
            i--;
          } else if (i != suggestions.size() - 1) {
            SuggestionItem nextItem = suggestions.get(i + 1);
            if (!suggestions.get(i).getType().equals(nextItem.getType())) {
              if (firstDividerIndex < 0) {
                firstDividerIndex = i;
              } else {
                secondDividerIndex = i;
              }
            }
          }
        }
        if (firstDividerIndex >= 0) {
          removeDividerByIndex(suggestions, firstDividerIndex);
          // Inserts a DIVIDER item right after the first change. For example, types C,C,V,V,F
          // change at 1 and 3, so the list becomes C,C,DIVIDER,V,V,F.
          suggestions.add(firstDividerIndex + 1, new SuggestionItem("", "", "DIVIDER"));
        }
        if (secondDividerIndex > 0) {
          removeDividerByIndex(suggestions, secondDividerIndex);
          // The +2 covers the divider already inserted earlier. Continuing the example, 3 becomes
          // 5 and the list ends C,C,DIVIDER,V,V,DIVIDER,F.
          suggestions.add(secondDividerIndex + 2
            , new SuggestionItem("", "", "DIVIDER"));
        }
        if (suggestions.size() > 0) {
          removeDividerByIndex(suggestions, suggestions.size() - 1);
        }
        updateSuggestionList(suggestions);
      }

      @Override
      public void onError(@Nullable SearchAutoComplete autoCompleteResult, @Nullable String message) {
        quickSearchPanelController.onProgressBarVisibilityChange(false);
        new ErrorDialog(getActivity(), message).show();
      }
    });
  }

  /**
   * Runs on every text change and once during setup. For text that ValidatorHelper rejects, it
   * stops the progress indicator and restores the default suggestions instead of querying.
   */
  public void handleTextInput(String inputText) {
    if (ValidatorHelper.isValidString(inputText)) {
      mainSearchViewModel.setQuery(inputText);
    } else {
      quickSearchPanelController.onProgressBarVisibilityChange(false);
      updateSuggestionList(buildDefaultSuggestions());
    }
  }

  /**
   * searchEditText is not looked up here; setEdtSearch must set it before initializeUiComponent
   * runs, because that method adds a listener to it.
   */
  @Override
  public void initUiFields(View view) {
    super.initUiFields(view);
    this.restaurantsList = view.findViewById(R.id.rclRestaurants);
    this.backgroundLayout = view.findViewById(R.id.lytBackground);
    this.suggestionsParent = view.findViewById(R.id.lytSuggestionsParent);
  }

  @Override
  public void initializeUiComponent() {
    super.initializeUiComponent();
    backgroundLayout.setBackgroundColor(Color.parseColor("#99000000"));
    this.restaurantsList.setLayoutManager(new LinearLayoutManager(getContext()));
    this.restaurantsList.setAdapter(new MainPageAutoCompleteAdapter(getContext(), this.suggestions, quickSearchPanelController));
    // The panel stays hidden until updateSuggestionList receives a non-empty list.
    this.suggestionsParent.setVisibility(View.GONE);
    searchEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        handleTextInput(s.toString());
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    // Seeds the list from the text already in the field, because the watcher only fires on later
    // changes.
    handleTextInput(searchEditText.getText().toString());
  }

  @Override
  public void initializeViewModel() {
    // Scoped to the activity, so any other caller that uses the activity as owner gets the same
    // MainSearchViewModel instance.
    this.mainSearchViewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(MainSearchViewModel.class);
  }

  @Override
  public void observe() {
    super.observe();
    observeSearchResults();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof QuickSearchPanelController) {
      quickSearchPanelController = (QuickSearchPanelController) context;
    }
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    if (dialog.getWindow() != null) {
      dialog.getWindow().getAttributes().windowAnimations = R.style.FragmentDialogSlideInDownToUp;
    }
    return dialog;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The view returned by the super call is discarded and this layout is inflated instead.
    super.onCreateView(inflater, container, savedInstanceState);
    return inflater.inflate(R.layout.fragment_main_page_search_bar, container, false);
  }

  @Override
  public void onStop() {
    super.onStop();
    // Turns the progress indicator off so it is not left showing when the dialog stops mid-search.
    // The null check covers hosts that do not implement the controller.
    if (quickSearchPanelController != null) {
      quickSearchPanelController.onProgressBarVisibilityChange(false);
    }
  }

  /**
   * Only clears the flag on an existing item and removes nothing. Index 0, negative indices and
   * indices past the end are ignored.
   */
  public void removeDividerByIndex(ArrayList<SuggestionItem> suggestions, int index) {
    if (index > 0 && suggestions.size() > index) {
      SuggestionItem currentItem = suggestions.get(index);
      currentItem.setHasDivider(false);
    }
  }

  public void setEdtSearch(OnBackKeyListenerEditText editText) {
    this.searchEditText = editText;
  }

  /**
   * Copies the new items into the adapter's list and refreshes it, then shows the panel only when
   * at least one suggestion remains.
   */
  public void updateSuggestionList(ArrayList<SuggestionItem> suggestions) {
    this.suggestions.clear();
    this.suggestions.addAll(suggestions);
    this.restaurantsList.getAdapter().notifyDataSetChanged();
    if (this.suggestions.size() > 0) {
      this.suggestionsParent.setVisibility(View.VISIBLE);
    } else {
      this.suggestionsParent.setVisibility(View.GONE);
    }
  }
}
