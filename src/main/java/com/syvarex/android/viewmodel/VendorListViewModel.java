/*
 * Runs paged vendor or dish searches for the current address. getVendors builds a first-page
 * request of size 20, and submitSearch stores it as currentRequest and posts it so switchMap
 * forwards it to repository.getVendors. Callers must pass the reported total to computePageCount.
 * onLoadMore then checks pageCount to decide whether to advance currentRequest's page and
 * resubmit, and logs analytics events along the way.
 */
package com.syvarex.android.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.syvarex.android.api.requests.VendorSearchRequest;
import com.syvarex.android.api.response.VendorSearch;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.repository.VendorRepository;

import javax.inject.Inject;

public class VendorListViewModel extends BaseAddressBarObservingViewModel {
    public final MutableLiveData<VendorSearchRequest> searchRequestLiveData = new MutableLiveData<>();
    public final LiveData<Resource<VendorSearch>> vendorsResult;

    /**
     * The last submitted request. onLoadMore changes its page in place and resubmits the same
     * object.
     */
    public VendorSearchRequest currentRequest;
    /**
     * The number of 20-item pages, set only by computePageCount. It stays 0 until then, so
     * onLoadMore returns false.
     */
    public int pageCount;
    /**
     * Chooses whether the analytics labels and the search event read the tag or the vendor title.
     */
    public boolean dishSearch;
    
    public final AnalyticsHelper analyticsHelper;

    @Inject
    public VendorListViewModel(@NonNull ObservableAddressBarState addressBarState, 
                        @NonNull InboxHelper inboxHelper,
                        @NonNull VendorRepository repository,
                        @NonNull AnalyticsHelper analyticsHelper) {
        super(addressBarState, inboxHelper);
        this.analyticsHelper = analyticsHelper;
        vendorsResult = Transformations.switchMap(searchRequestLiveData, repository::getVendors);
    }

    private KeplerEvent createSearchEvent(int pageNo) {
        // The last argument is the item offset, pageNo times 20, so page 3 gives "60". The detail
        // is the tag for dish searches and the vendor title otherwise.
        return new KeplerEvent("search result",
                "",
                new KeplerEvent.StringDetail(dishSearch ? currentRequest.getTag() : currentRequest.getVendor_title()),
                "load",
                "0",
                -1,
                String.valueOf ((pageNo)*20));
    }

    /**
     * Ceiling division by the page size of 20: a total of 45 gives 2 full pages plus 5 extra
     * items, so 3 pages; 40 gives exactly 2; 0 gives 0.
     */
    public void computePageCount(int total) {
        if(total == 0) {
            pageCount = 0;
        } else {
            pageCount = total / 20;
            int extra = total % 20;
            if (extra > 0) {
                pageCount++;
            }
        }
    }

    public final void submitSearch(VendorSearchRequest request) {
        // currentRequest is set before posting, so getCurrentPage and onLoadMore see the new
        // request at once, even though postValue delivers later.
        this.currentRequest = request;
        searchRequestLiveData.postValue(request);
    }

    public int getCurrentPage() {
        return currentRequest == null ? 0 : currentRequest.getPage();
    }

    public void getVendors(boolean isDishSearch, String query) {
        this.dishSearch = isDishSearch;
        // Only one of tag and title carries the query; the other is an empty string.
        @NonNull String searchTag = isDishSearch ? query : "";
        @NonNull String vendorTitle = isDishSearch ? "" :query;

        @Nullable AddressBarState address = getObservableAddressBarState().getAddressBarState();
        analyticsHelper.setEvent(isDishSearch ? "search dish pagination" : "search vendor pagination", "page=0");
        if (address != null){
            // Starts at page 0 with a page size of 20, matching the divisor in computePageCount.
            submitSearch(new VendorSearchRequest(searchTag, vendorTitle, 0, 20, address.getLatitude(), address.getLongitude()));
        } else {
            // Without an address the search still runs, with latitude and longitude of 0.0.
            submitSearch(new VendorSearchRequest(searchTag, vendorTitle, 0, 20,0.0, 0.0));
        }
    }

    public LiveData<Resource<VendorSearch>> observeVendors() {
        return vendorsResult;
    }

    public boolean onLoadMore() {
        // Requires an earlier submitSearch; if currentRequest is null this throws a
        // NullPointerException.
        int currentPage = this.currentRequest.getPage();
        
        // Pages are zero-based. With pageCount 3, pages 0, 1 and 2 load; at page 2 the check 3 < 3
        // fails and false is returned.
        if (currentPage + 1 < pageCount) {
            currentPage++;
            analyticsHelper.setEvent(dishSearch ? "search dish pagination" : "search vendor pagination", "page=" + currentPage);
            // Copied into a final local so the lambda can capture it; createSearchEvent runs only
            // if logKeplerEvent calls the lambda.
            final int nextPage = currentPage;
            analyticsHelper.logKeplerEvent("vendor pagination", () -> createSearchEvent(nextPage));
            // The same request object is updated and posted again, so the search keeps its query
            // and location.
            currentRequest.setPage(currentPage);
            submitSearch(currentRequest);
            return true;
        }

        return false;
    }
}
