/*
 * Drives the main page. A page number and location pushed into mainPageRequests are turned,
 * through switchMap, into a main page fetch on the disk executor. Before that content is posted,
 * each restaurant collection in the reply that qualifies as scrollable is registered in
 * vendorCollections under its item id. The UI then pulls more vendors per section with
 * fetchNewPage and watches each section's replies through observePaging, while product sections go
 * through getProducts and productsLiveData. All Rx subscriptions share one CompositeDisposable,
 * which onCleared disposes.
 */
package com.syvarex.android.viewmodel;

import android.net.Uri;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.google.android.gms.maps.model.LatLng;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.requests.RestaurantAdvancedSearchRequest;
import com.syvarex.android.api.response.MainPageContent;
import com.syvarex.android.api.response.RestaurantSearch;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.MainPageItem;
import com.syvarex.android.model.MainPageItemProductCollection;
import com.syvarex.android.model.MainPageItemRestaurantCollection;
import com.syvarex.android.model.Resource;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.repository.HomeRepository;
import com.syvarex.android.repository.VendorRepository;
import com.syvarex.android.util.Utils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public class NewMainViewModel extends MainSearchViewModel {

    /**
     * Holds every Rx subscription started here, so onCleared can cancel them together and their
     * callbacks stop once the view model is cleared.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final HomeRepository homeRepository;
    public final VendorRepository vendorRepository;
    public final AppExecutors appExecutors;
    public AnalyticsHelper analyticsHelper;

    /**
     * Paging state per section, keyed by the main page item id. It is written by
     * registerVendorCollection, which handleMainPageResponse calls on the disk executor, and read
     * by fetchNewPage and observePaging, so each access locks on the array itself.
     */
    public SparseArray<VendorCollection> vendorCollections = new SparseArray<>();

    /**
     * Each value set here starts a new main page fetch. switchMap then stops observing the
     * previous fetch's LiveData, so a late reply to an older request no longer reaches observers.
     */
    public final MutableLiveData<AngeziMainPageItems> mainPageRequests = new MutableLiveData<>();
    /**
     * The method reference is bound during field initialization, before the constructor assigns
     * homeRepository. fetchMainPage only runs once a request is set, and by then construction is
     * finished.
     */
    public LiveData<Resource<MainPageContent>> mainPageContent =
            Transformations.switchMap(mainPageRequests, NewMainViewModel.this::fetchMainPage);

    /**
     * Values are posted, so several sections posted before the main thread runs collapse to the
     * last one, and only that section's products are loaded.
     */
    public final MutableLiveData<MainPageItemProductCollection> productCollectionRequests = new MutableLiveData<>();
    public final LiveData<Resource<MainPageItemProductCollection.MainPageItemProductCollectionData>> productsLiveData;


    @Inject
    public NewMainViewModel(VendorRepository vendorRepository,
                            HomeRepository homeRepository,
                            ObservableAddressBarState addressBarState,
                            InboxHelper inboxHelper,
                            AppExecutors appExecutors,
                            AnalyticsHelper analyticsHelper) {
        super(vendorRepository, addressBarState, inboxHelper);
        this.homeRepository = homeRepository;
        this.vendorRepository = vendorRepository;
        this.appExecutors = appExecutors;
        this.analyticsHelper = analyticsHelper;

        // Built in the constructor because the lambda needs the injected repository. Each new
        // section ends observation of the previous section's product LiveData, and the third
        // argument is always passed as null.
        productsLiveData = Transformations.switchMap(productCollectionRequests,
                item -> vendorRepository.getMainPageProducts(item.getData().getUrl(),
                        item.getId(),
                        null));

    }

    /**
     * Unpacks the request holder into page and location for fetchMainPageContent; switchMap is its
     * only caller.
     */
    private LiveData<Resource<MainPageContent>> fetchMainPage(AngeziMainPageItems itemId) {
        return fetchMainPageContent(AngeziMainPageItems.getPage(itemId), AngeziMainPageItems.getLocation(itemId));

    }

    /**
     * Label for the scroll analytics event: section 7 with a request at page 2 and page size 10
     * gives "ID:7-ItemNumber:20".
     */
    public final String buildScrollEventLabel(int sectionId, @NonNull RestaurantAdvancedSearchRequest request) {
        return "ID:"+String.valueOf(sectionId)+"-ItemNumber:"+String.valueOf(request.getPage()*request.getPageSize());
    }


    /**
     * Loads the next page of one section only when its collection exists, no request is in flight
     * and Utils.isLastPage does not report the end. Otherwise the call does nothing, so repeated
     * scroll callbacks are ignored.
     */
    public void fetchNewPage(final int vendorSectionId) {
        final VendorCollection collection;
        synchronized (vendorCollections) {
            collection = vendorCollections.get(vendorSectionId);
        }
        if (collection != null && !collection.loading && !VendorCollection.isLastPage(collection)) {
            // nextRequestOf builds the next request without storing it. The collection's request
            // only moves on after a SUCCESS reply, so a page that failed is asked for again on the
            // next call.
            final RestaurantAdvancedSearchRequest request = VendorCollection.nextRequestOf(collection);
            analyticsHelper.setEvent("main page section scroll count", buildScrollEventLabel(vendorSectionId,request));
            // Set before subscribing, so a second call made before the reply arrives sees the flag
            // and returns.
            collection.loading = true;
            disposables.add(vendorRepository.getRestaurants(request)
                    .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                    .observeOn(Schedulers.from(appExecutors.mainThread()))
                    .subscribe(restaurantSearchResource -> {
                        // The loading state comes first; only the reply ends the request.
                        if (restaurantSearchResource.status != Resource.LOADING) {
                            collection.loading = false;
                        }
                        // Only SUCCESS moves paging forward and refreshes the total count that
                        // bounds the last page. Every other reply is still forwarded to observers
                        // unchanged.
                        if (restaurantSearchResource.status == Resource.SUCCESS) {
                            // advanceCollection stores a request derived the same way, from the
                            // same unchanged current request, as the one that was sent.
                            VendorCollection.advanceCollection(collection);
                            collection.setTotalCount(restaurantSearchResource.data.getCount());
                        }
                        collection.getResponse().setValue(restaurantSearchResource);
                    }, throwable -> {
                        // A thrown error also clears loading so the section can retry. Observers
                        // receive it as an error Resource with no data.
                        collection.loading = false;
                        collection.getResponse().setValue(Resource.error(throwable.getMessage(), null));
                    }));
        }
    }

    /**
     * Uses setValue, so it must be called on the main thread. Each call triggers a fresh fetch
     * through mainPageContent.
     */
    public void getMainPageContent(int page,LatLng location) {
        mainPageRequests.setValue(new AngeziMainPageItems(page,location));
    }

    /**
     * postValue makes this callable from any thread.
     */
    public void getProducts(MainPageItemProductCollection section) {
        productCollectionRequests.postValue(section);
    }


    @NonNull
    public final MutableLiveData<Resource<MainPageContent>> fetchMainPageContent( int page,LatLng location) {

        final MutableLiveData<Resource<MainPageContent>> data = new MutableLiveData<>();
        disposables.add(homeRepository.getMainPageContent(page,location)
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe(mainPageContentResource -> {
                    handleMainPageResponse(data, mainPageContentResource);
                }, throwable -> {
                    // A failure becomes an error Resource with no data, and no scrollable
                    // collections are registered for it.
                    Timber.e("getMainPageContent reject ");
                    data.postValue(Resource.error(throwable.getMessage(), null));
                }));
        return data;
    }

    /**
     * Sections are registered before posting, so once observers see the content, observePaging and
     * fetchNewPage already find each section's collection.
     */
    private void handleMainPageResponse(final MutableLiveData<Resource<MainPageContent>>livedata,
                                        @NonNull final Resource<MainPageContent> mainPageContentResource) throws Exception {
        Timber.e("getMainPageContent accept ");
        addScrollableCollections(mainPageContentResource.data);
        livedata.postValue(mainPageContentResource);
    }

    /**
     * Null content or a null result list registers nothing. Each qualifying item replaces any
     * earlier collection that has the same id.
     */
    public final void addScrollableCollections(@Nullable final MainPageContent mainPageContent) {
        if (mainPageContent == null) return;
        final ArrayList<MainPageItem> items = mainPageContent.getResult();
        if (items == null) return;
        for (MainPageItem item : items) {
            if (isScrollableVendorCollection(item)) {
                registerVendorCollection((MainPageItemRestaurantCollection)item);
            }
        }
    }

    /**
     * Starts paging at page 0. The page size is the number of restaurants already shown, and the
     * request also takes the section's deep link, its total count and the address bar coordinates
     * current at this moment. A null data or restaurant list skips the section. Replacing an entry
     * creates a new response LiveData, so observers obtained earlier from observePaging stop
     * receiving updates.
     */
    public final void registerVendorCollection(@NonNull final MainPageItemRestaurantCollection vendorCollection) {
        final MainPageItemRestaurantCollection.MainPageItemRestaurantCollectionData data = vendorCollection.getData();
        if (data == null) return;
        final ArrayList<Restaurant> restaurants = data.getRestaurants();
        if (restaurants == null) return;
        final VendorCollection collection = new VendorCollection(observableAddressBarState.getAddressBarState(),
                restaurants.size(),
                vendorCollection.deepLink(),
                vendorCollection.getTotalCount());
        synchronized (vendorCollections) {
            vendorCollections.put(
                    vendorCollection.getId(),
                    collection);
        }
    }

    /**
     * A section pages only when its type is 1, it is a restaurant collection and its deep link
     * passes ValidatorHelper.isValidString. The instanceof check runs before the cast, so the cast
     * cannot fail.
     */
    public static boolean isScrollableVendorCollection(@NonNull final MainPageItem item) {
        return item.getType() == 1
                && item instanceof MainPageItemRestaurantCollection
                && ValidatorHelper.isValidString(((MainPageItemRestaurantCollection)item).deepLink());
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Cancels pending main page and paging requests.
        disposables.dispose();
    }

    public LiveData<Resource<MainPageContent>> observeMainPageItem() {
        return mainPageContent;
    }

    /**
     * Returns the response LiveData of the section registered under vendorId.
     * handleMainPageResponse registers every qualifying section before the content is posted.
     */
    public LiveData<Resource<RestaurantSearch>> observePaging(int vendorId) {
        final VendorCollection vendorCollection;
        synchronized (vendorCollections) {
            vendorCollection = vendorCollections.get(vendorId);
        }
        return VendorCollection.responseOf(vendorCollection);
    }

    public LiveData<Resource<MainPageItemProductCollection.MainPageItemProductCollectionData>> observeProductsLiveData() {
        return productsLiveData;
    }

    @SuppressWarnings("WeakerAccess")
    public static class AngeziMainPageItems {

        public int page;
        public LatLng location;

        public AngeziMainPageItems(int page, LatLng location) {
            this.page = page;
            this.location = location;
        }

        public static int getPage(AngeziMainPageItems obj){
            return obj.page;
        }
        public static LatLng getLocation(AngeziMainPageItems obj){
            return obj.location;
        }

    }


    /**
     * Models an infinite-scrolling vendor collection
     */
    public static class VendorCollection {
        /**
         * The request of the last page loaded, starting at page 0; nextRequest derives the
         * following page from it.
         */
        public RestaurantAdvancedSearchRequest request;
        /**
         * Total number of vendors in the section. It starts from the main page item and is
         * replaced by the count of each successful reply, and isLastPageReached uses it as the
         * bound.
         */
        public int totalCount;
        /**
         * True while a page request is in flight. The field is private, but the outer class reads
         * and writes it, in fetchNewPage and its callbacks.
         */
        private boolean loading;

        /**
         * One LiveData for the life of the collection. It receives every reply from fetchNewPage,
         * LOADING included.
         */
        public final MutableLiveData<Resource<RestaurantSearch>> response = new MutableLiveData<>();

        /**
         * deepLink is parsed with Uri.parse, and coordinates are set only when an address bar
         * state exists.
         */
        public VendorCollection(@Nullable AddressBarState addressBarState, int pageSize, String deepLink, int totalCount) {
            this.totalCount = totalCount;
            final RestaurantAdvancedSearchRequest.Builder builder =
                    new RestaurantAdvancedSearchRequest.Builder(Uri.parse(deepLink))
                            .setPage(0)
                            .setPageSize(pageSize);
            if (addressBarState != null) {
                builder.setLatitude(addressBarState.getLatitude())
                        .setLongitude(addressBarState.getLongitude());
            }
            request = builder.build();
        }

        /**
         * Increases the inner paging value and returns the next request
         */
        public static RestaurantAdvancedSearchRequest advanceCollection(VendorCollection collection) {
            return collection.advancePage();
        }

        /**
         * Static forms of the instance methods; each takes the collection as its argument.
         */
        public static MutableLiveData<Resource<RestaurantSearch>> responseOf(VendorCollection collection) {
            return collection.response;
        }

        public static RestaurantAdvancedSearchRequest nextRequestOf(VendorCollection collection) {
            return collection.nextRequest();
        }

        public static boolean isLastPage(VendorCollection collection) {
            return collection.isLastPageReached();
        }

        /**
         * Logs the three inputs and the outcome, then returns Utils.isLastPage for the current
         * page size, page and totalCount.
         */
        public final boolean isLastPageReached() {
            Timber.e("pageSize: %d, page: %d, totalCount: %d, isLastPage: %s",
                    request.getPageSize(),
                    request.getPage(),
                    totalCount,
                    Boolean.toString(Utils.isLastPage(request.getPageSize(),
                            request.getPage(),
                            totalCount)));
            return Utils.isLastPage(request.getPageSize(),
                    request.getPage(),
                    totalCount);
        }

        public final RestaurantAdvancedSearchRequest advancePage() {
            // Assigns and returns the next request, so after one call nextRequest derives from the
            // page just stored.
            return request = nextRequest();
        }

        public final RestaurantAdvancedSearchRequest nextRequest() {
            // Leaves request unassigned, so calls made without advancePage in between all derive
            // from the same request.
            return request.newBuilder().increasePage().build();
        }

        public MutableLiveData<Resource<RestaurantSearch>> getResponse() {
            return response;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }

}
