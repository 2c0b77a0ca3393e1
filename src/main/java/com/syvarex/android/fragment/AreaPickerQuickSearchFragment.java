/*
 * A dialog fragment that shows area suggestions while the user types in a search box owned by the
 * caller. The caller supplies the edit text and a QuickSearchPanelController, which is told when
 * the progress indicator should show. Non-empty input goes to the view model, and its results
 * reach observeVendors, where they are filtered to area entries and passed to
 * updateSuggestionList. Empty input shows stored cuisine and vendor suggestions instead.
 * setEdtSearch must be called before the view is created, because initViews attaches the watcher
 * to that edit text.
 */
package com.syvarex.android.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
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
import com.syvarex.android.viewmodel.AreaPickerQuickSearchViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

public class AreaPickerQuickSearchFragment extends BaseDialogFragment implements Injectable {

    public QuickSearchPanelController quickSearchPanelController;

    @Inject
    public SuggestionHelper suggestionHelper;
    public RecyclerView restaurantsRecyclerView;

    public ViewGroup backgroundLayout;

    /**
     * Read only in initViews, so changing it after the view exists has no effect.
     */
    public boolean useDimBackground = true;

    /**
     * Supplied by the caller through setEdtSearch rather than found in this fragment's layout.
     */
    public AppCompatEditText searchEditText;
    private TextWatcher searchTextWatcher;
    public ViewGroup suggestionsLayout;
    /**
     * The list the adapter was created with; updateSuggestionList replaces its contents in place
     * and then notifies the adapter.
     */
    public ArrayList<SuggestionItem> suggestionItems = new ArrayList<>();
    public AreaPickerQuickSearchViewModel viewModel;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public AreaPickerQuickSearchFragment() {
    }

    /**
     * Only the controller is set here; the edit text still has to be set with setEdtSearch.
     */
    public static AreaPickerQuickSearchFragment newInstance(QuickSearchPanelController quickSearchPanelController) {
        AreaPickerQuickSearchFragment fragment = new AreaPickerQuickSearchFragment();
        fragment.setQuickSearchPanelController(quickSearchPanelController);
        return fragment;
    }

    public void setEdtSearch(AppCompatEditText edtSearch) {
        this.searchEditText = edtSearch;
    }

    public void setQuickSearchPanelController(QuickSearchPanelController quickSearchPanelController) {
        this.quickSearchPanelController = quickSearchPanelController;
    }

    public final void initViews(View view) {
        restaurantsRecyclerView = view.findViewById(R.id.rclRestaurants);
        backgroundLayout = view.findViewById(R.id.lytBackground);
        suggestionsLayout = view.findViewById(R.id.lytSuggestionsParent);

        // Picks one of two fixed background colors depending on useDimBackground.
        if (useDimBackground) {
            backgroundLayout.setBackgroundColor(Color.parseColor("#99000000"));
        } else {
            backgroundLayout.setBackgroundColor(Color.parseColor("#00000000"));
        }

        restaurantsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The controller is also handed to the adapter, so row clicks can reach the caller.
        restaurantsRecyclerView.setAdapter(new MainPageAutoCompleteAdapter(getContext(), suggestionItems, quickSearchPanelController));

        // Stays hidden until updateSuggestionList receives at least one item.
        suggestionsLayout.setVisibility(View.GONE);

        searchTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                handleTextInput(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        searchEditText.addTextChangedListener(searchTextWatcher);

        // Runs the current text once, so text already in the box is shown without waiting for a
        // keystroke.
        handleTextInput(searchEditText.getText().toString());
    }

    public final void observeVendors() {
        viewModel.vendorsObservable().observe(this, new ResourceObserver<SearchAutoComplete>(getResources()) {
            @Override
            public void onLoading(@Nullable SearchAutoComplete data) {
                quickSearchPanelController.onProgressBarVisibilityChange(true);
            }

            @Override
            public void onSuccess(@Nullable SearchAutoComplete data) {
                quickSearchPanelController.onProgressBarVisibilityChange(false);
                if (data != null) {
                    // Only type "AREA" items survive.
                    ArrayList<SuggestionItem> finalResultList = data.getResult();

                    // keep only area suggestions
                    for (int i = 0; i < finalResultList.size(); i++) {
                        SuggestionItem item = finalResultList.get(i);
                        // Removing shifts the next item into index i, so i is stepped back to
                        // examine that slot again. For example, [AREA, CUISINE, VENDOR] loses
                        // CUISINE at i=1, then VENDOR lands at index 1 and is removed on the next
                        // pass, leaving [AREA].
                        if (!"AREA".equals(item.getType())) {
                            finalResultList.remove(i);
                            i--;
                        }
                    }

                    if (finalResultList.size() > 0) {
                        removeDividerByIndex(finalResultList, finalResultList.size() - 1);
                    }

                    updateSuggestionList(finalResultList);
                } else {
                    // A null result clears the suggestions and hides the panel.
                    suggestionItems.clear();
                    updateSuggestionList(suggestionItems);
                }
            }

            @Override
            public void onError(@Nullable SearchAutoComplete data, @Nullable String errorMessage) {
                quickSearchPanelController.onProgressBarVisibilityChange(false);
                new ErrorDialog(getActivity(), errorMessage).show();
            }
        });
    }

    /**
     * Valid text triggers a view model search whose result arrives in observeVendors. Otherwise
     * the two stored groups are shown: with three cuisine items and two vendor items, the dividers
     * at indices 2 and 4 are removed, so the last item of each group has none.
     */
    public void handleTextInput(String input) {
        if (ValidatorHelper.isValidString(input)) {
            viewModel.getVendors(input);
        } else {
            quickSearchPanelController.onProgressBarVisibilityChange(false);

            ArrayList<SuggestionItem> finalResultList = new ArrayList<>();

            finalResultList.addAll(suggestionHelper.getSuggestion("bUserCuisineSuggestionArray"));
            removeDividerByIndex(finalResultList, finalResultList.size() - 1);

            finalResultList.addAll(suggestionHelper.getSuggestion("bUserVendorSuggestionArray"));
            removeDividerByIndex(finalResultList, finalResultList.size() - 1);

            updateSuggestionList(finalResultList);
        }
    }

    /**
     * Index 0 is excluded, so a one-item list keeps its divider; an empty list gives index -1 and
     * nothing changes.
     */
    public void removeDividerByIndex(ArrayList<SuggestionItem> finalResultList, int index) {
        if (index > 0 && finalResultList.size() > index) {
            finalResultList.get(index).setHasDivider(false);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null)
            dialog.getWindow().getAttributes().windowAnimations = R.style.FragmentDialogSlideInDownToUp;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_address_picker_search_bar, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // viewModel is set in onViewCreated, so before the first view creation this resume does
        // nothing. After that, the items are reset and the current text is run again.
        if (viewModel != null) {
            viewModel.resetItemsList();

            if (searchEditText != null) {
                handleTextInput(searchEditText.getText().toString());
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the caller's progress indicator so it is not left showing after this fragment
        // stops.
        if (quickSearchPanelController != null) {
            quickSearchPanelController.onProgressBarVisibilityChange(false);
        }
    }

    @Override
    public void onDestroyView() {
        // The edit text outlives this fragment's view, so the watcher is detached here; otherwise
        // typing would keep calling handleTextInput after the view is gone.
        if (searchEditText != null && searchTextWatcher != null) {
            searchEditText.removeTextChangedListener(searchTextWatcher);
            searchTextWatcher = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model must exist before initViews, whose first handleTextInput call may call
        // viewModel.getVendors.
        viewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(AreaPickerQuickSearchViewModel.class);

        initViews(view);

        observeVendors();
    }

    public void updateSuggestionList(ArrayList<SuggestionItem> result) {
        suggestionItems.clear();
        suggestionItems.addAll(result);
        // The adapter shares suggestionItems, so changing that list must be followed by this
        // notify call.
        restaurantsRecyclerView.getAdapter().notifyDataSetChanged();

        if (suggestionItems.size() > 0) {
            suggestionsLayout.setVisibility(View.VISIBLE);
        } else {
            suggestionsLayout.setVisibility(View.GONE);
        }
    }
}
