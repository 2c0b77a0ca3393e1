/*
 * Runs a paged product search. Each request put into searchRequests makes the switchMap in the
 * constructor call repository.getProducts, and products carries only the repository's result for
 * the latest request. getProducts always starts at page 0 with a page size of 20. It uses the
 * address bar's latitude and longitude when a state is present, and 0, 0 otherwise. A caller must
 * pass the total result count to computePageCount before onLoadMore can move forward, because
 * pageCount starts at 0 and onLoadMore never goes past page pageCount - 1.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.syvarex.android.api.requests.ProductSearchRequest;
import com.syvarex.android.api.response.ProductSearch;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.repository.VendorRepository;

import javax.inject.Inject;

public class ProductListViewModel extends BaseAddressBarObservingViewModel {
    /**
     * This is the source of the switchMap. Each value posted here replaces the repository LiveData
     * behind products, so results from an earlier request stop reaching observers.
     */
    public final MutableLiveData<ProductSearchRequest> searchRequests = new MutableLiveData<>();
    public final LiveData<Resource<ProductSearch>> products;
    public ProductSearchRequest searchRequest;
    public AnalyticsHelper analyticsHelper;
    public int pageCount;

    @Inject
    public ProductListViewModel(ObservableAddressBarState addressBarState, InboxHelper inboxHelper, final VendorRepository repository, AnalyticsHelper analyticsHelper) {
        super(addressBarState, inboxHelper);
        // The second argument, -1, is passed unchanged to repository.getProducts with every
        // request.
        this.products = Transformations.switchMap(this.searchRequests, input -> repository.getProducts(input, -1));
        this.analyticsHelper = analyticsHelper;
    }

    /**
     * The last field is the result offset, page * 20. For example, page 3 gives "60", which
     * matches the page size of 20 used in getProducts.
     */
    private KeplerEvent createSearchEvent(int page) {
        return new KeplerEvent(
                "search result",
                "",
                new KeplerEvent.StringDetail(searchRequest.getQuery()),
                "load",
                0 + "",
                -1,
                (page * 20) + "");
    }

    /**
     * Rounds count / 20 up. For 41 results, 41 / 20 = 2 and the remainder 1 adds one more, giving
     * 3 pages. For 40 results the answer is exactly 2. A count of 0 gives 0, so onLoadMore then
     * returns false.
     */
    public void computePageCount(int count) {
        if (count == 0) {
            pageCount = 0;
        } else {
            pageCount = (count / 20);
            if (count % 20 > 0) {
                pageCount++;
            }
        }
    }

    /**
     * searchRequest is set synchronously, so getCurrentPage and onLoadMore see the new request at
     * once. postValue only schedules delivery on the main thread, so the repository call happens
     * after this method returns.
     */
    public final void submitRequest(ProductSearchRequest searchRequest) {
        this.searchRequest = searchRequest;
        this.searchRequests.postValue(searchRequest);
    }

    public int getCurrentPage() {
        return searchRequest == null ? 0 : this.searchRequest.getPage();
    }

    public void getProducts(String searchString) {
        // Every new search query is logged as page 0 because it always restarts at the first page.
        analyticsHelper.setEvent("search product pagination", "page=" + 0);
        AddressBarState addressBarState = getObservableAddressBarState().getAddressBarState();
        if (addressBarState != null) {
            submitRequest(new ProductSearchRequest(
                    searchString,
                    0,
                    20,
                    addressBarState.getLatitude(),
                    addressBarState.getLongitude()));
        } else {
            // With no address bar state, the request carries coordinates 0 and 0.
            submitRequest(new ProductSearchRequest(
                    searchString,
                    0,
                    20,
                    0,
                    0));
        }
    }

    public LiveData<Resource<ProductSearch>> observeProducts() {
        return products;
    }

    /**
     * submitRequest must have run first, because searchRequest is read without a null check.
     * Pages count from 0, so this returns false once the page reaches pageCount - 1. The same
     * request object is changed and posted again.
     */
    public boolean onLoadMore() {
        int currentPage = searchRequest.getPage();
        if (currentPage + 1 < pageCount) {
            currentPage++;
            final int nextPage = currentPage;

            analyticsHelper.setEvent("search product pagination", "page=" + currentPage);
            // nextPage is an effectively final copy of currentPage so the event supplier lambda
            // can capture it.
            analyticsHelper.logKeplerEvent("product pagination", () -> createSearchEvent(nextPage));

            searchRequest.setPage(currentPage);
            // The same object is posted again, and LiveData does not compare values, so the
            // switchMap still fires with the new page.
            submitRequest(searchRequest);
            return true;
        } else {
            return false;
        }
    }
}
