/*
 * Runs vendor autocomplete searches tied to the current address-bar location. setQuery builds a
 * request from the query text and the latitude and longitude in ObservableAddressBarState, and a
 * switchMap turns each request into a repository lookup exposed through getSearchQueryResult. The
 * same state object and InboxHelper are also passed to the base class.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.syvarex.android.api.requests.SearchAutoCompleteRequest;
import com.syvarex.android.api.response.SearchAutoComplete;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.repository.VendorRepository;

public class MainSearchViewModel extends BaseAddressBarObservingViewModel {

    public final MutableLiveData<SearchAutoCompleteRequest> searchRequest = new MutableLiveData<>();

    public final LiveData<Resource<SearchAutoComplete>> searchResult;

    /**
     * Held so setQuery can read the location at the moment of each search.
     */
    public final ObservableAddressBarState observableAddressBarState;


    public MainSearchViewModel(VendorRepository repository, ObservableAddressBarState observableAddressBarState,
                               InboxHelper inboxHelper) {
        super(observableAddressBarState, inboxHelper);
        this.observableAddressBarState = observableAddressBarState;
        this.searchResult = Transformations.switchMap(searchRequest, repository::getAutoCompleteVendors);
    }

    public LiveData<Resource<SearchAutoComplete>> getSearchQueryResult() {
        return searchResult;
    }

    public void setQuery(String searchQuery) {
        // With no address-bar state yet, the search still runs, using 0.0 for both coordinates;
        // setValue requires the main thread.
        AddressBarState addressBarState = observableAddressBarState.getAddressBarState();
        if (!(addressBarState == null))
            searchRequest.setValue(new SearchAutoCompleteRequest(searchQuery, addressBarState.getLatitude(), addressBarState.getLongitude()));
        else
            searchRequest.setValue(new SearchAutoCompleteRequest(searchQuery, 0.0, 0.0));
    }
}
