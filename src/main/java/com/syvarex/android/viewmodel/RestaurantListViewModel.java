/*
 * Runs a paged restaurant search. getVendorList stores the request and subscribes to
 * repository.getRestaurants on the diskIO executor. onSearchResult and onSearchError then publish
 * the outcome to searchResults on the mainThread executor. A successful result sets pageCount from
 * the result count and 12, and onLoadMore uses pageCount to decide whether another page exists.
 * lastSearchFailed lets an identical request through again after an error.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.requests.RestaurantAdvancedSearchRequest;
import com.syvarex.android.api.response.RestaurantSearch;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.repository.VendorRepository;
import com.syvarex.android.util.Utils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class RestaurantListViewModel extends MainSearchViewModel {
    public final AppExecutors executors;
    public final MutableLiveData<RestaurantAdvancedSearchRequest> requestLiveData = new MutableLiveData<>();
    public final MutableLiveData<Resource<RestaurantSearch>> searchResults = new MutableLiveData<>();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public RestaurantAdvancedSearchRequest request;
    public final VendorRepository repository;
    public int pageCount;
    /**
     * Set when a result has error status or the stream throws. Cleared each time getVendorList
     * sends a new request.
     */
    private boolean lastSearchFailed;

    @Inject
    public RestaurantListViewModel(ObservableAddressBarState addressBarState, InboxHelper inboxHelper, VendorRepository repository, AppExecutors executors) {
        super(repository, addressBarState, inboxHelper);
        this.executors = executors;
        this.repository = repository;
    }

    /**
     * Only a successful result updates pageCount, so after an error pageCount keeps its previous
     * value. setValue is allowed here because results are delivered through the mainThread
     * executor.
     */
    private void onSearchResult(Resource<RestaurantSearch> resource) throws Exception {
        if (resource.status == Resource.SUCCESS) {
            this.pageCount = Utils.computePageCount(resource.data.getCount(), 12);
        }
        if (resource.status == Resource.ERROR) {
            this.lastSearchFailed = true;
        }
       this.searchResults.setValue(resource);
    }

    private void onSearchError(Throwable throwable) throws Exception {
        this.lastSearchFailed = true;
        this.searchResults.setValue(Resource.error(throwable.getMessage(), null));
    }

    /**
     * Builds a default request from an empty builder on first use, so getVendorListRequest and
     * onLoadMore never receive null.
     */
    public final RestaurantAdvancedSearchRequest getOrCreateRequest() {
        if (this.request == null) {
            this.request = new RestaurantAdvancedSearchRequest.Builder().build();
        }

        return this.request;
    }

    public MutableLiveData<RestaurantAdvancedSearchRequest> getCurrentRequest() {
        return requestLiveData;
    }

    /**
     * A request equal to the stored one is ignored unless the last search failed, so repeating the
     * same search or page sends nothing. The stored request is replaced before the call, so
     * getVendorListRequest already returns the new one.
     */
    public void getVendorList(RestaurantAdvancedSearchRequest request) {

        // The request is rebuilt through its builder and then compared with equals against the
        // stored request. Before any search, this.request is null, so the first call always goes
        // through.
        RestaurantAdvancedSearchRequest newRequest = request.newBuilder().build();
        if(!this.lastSearchFailed && newRequest.equals(this.request)){
            return;
        }
        this.request = newRequest;
        // The failure flag is reset here, so this new request's own outcome decides whether the
        // next equal request may pass.
        this.lastSearchFailed = false;

        disposables.add(
                repository.getRestaurants(getVendorListRequest())
                        .subscribeOn(Schedulers.from(executors.diskIO()))
                        .observeOn(Schedulers.from(executors.mainThread()))
                        .subscribe(this::onSearchResult, this::onSearchError)
        );
    }

    public RestaurantAdvancedSearchRequest getVendorListRequest() {
        return getOrCreateRequest();
    }

    public LiveData<Resource<RestaurantSearch>> observeList() {
        return this.searchResults;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        this.disposables.dispose();
    }

    /**
     * Pages count from 0, and the last valid index is pageCount - 1. With pageCount 3: page 1
     * loads page 2 and returns true, while page 2 returns false. Before any success pageCount is
     * 0, the limit becomes -1, and page 0 is not less than -1, so it returns false.
     */
    public boolean onLoadMore() {

        int pageCount = this.pageCount - 1;
        RestaurantAdvancedSearchRequest request = getVendorListRequest();
        int page = request.getPage();
        if (page < pageCount) {
            // The next page differs from the stored request, so the equals check in getVendorList
            // lets it through.
            this.getVendorList(
                    request
                            .newBuilder()
                            .setPage(page + 1)
                            .build());
            return true;
        } else {
            return false;
        }
    }
}
