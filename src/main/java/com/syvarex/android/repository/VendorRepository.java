/*
 * Fetches vendor, product, comment and daily-deal data from the backend and hands it to callers
 * either as LiveData or as RxJava Observables of Resource. Each call builds an anonymous
 * LiveDataNetworkRequest or RxjavaNetworkRequest. Its createCall turns a request object's
 * parameters into a service call, its loadData shapes the response, and its saveCallResult holds
 * side effects, though most calls leave that empty. The restaurant-detail, favorite and main-page
 * calls write into state shared with the rest of the app: the order manager, the coupons subject
 * and the stocks subject. Two combined methods merge a public comment stream with the user's own
 * comments, and a small cache keeps the daily-deal product both in memory and in
 * SharedPreferences.
 */
package com.syvarex.android.repository;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.MyApplication;
import com.syvarex.android.api.ApiResponse;
import com.syvarex.android.api.LiveDataNetworkRequest;
import com.syvarex.android.api.RxjavaNetworkRequest;
import com.syvarex.android.api.RxjavaTelvoTecService;
import com.syvarex.android.api.TelvoTecService;
import com.syvarex.android.api.requests.AddCommentForRestaurantRequest;
import com.syvarex.android.api.requests.GetProductCommentsRequest;
import com.syvarex.android.api.requests.GetRestaurantCommentsRequest;
import com.syvarex.android.api.requests.GetRestaurantFilterTypesRequest;
import com.syvarex.android.api.requests.GetRestaurantUserCommentsRequest;
import com.syvarex.android.api.requests.GetVendorUserImagesRequest;
import com.syvarex.android.api.requests.IntroduceRestaurantRequest;
import com.syvarex.android.api.requests.ProductSearchRequest;
import com.syvarex.android.api.requests.RestaurantAdvancedSearchRequest;
import com.syvarex.android.api.requests.RestaurantDetailsRequest;
import com.syvarex.android.api.requests.SearchAutoCompleteRequest;
import com.syvarex.android.api.requests.SetAsFavoriteRequest;
import com.syvarex.android.api.requests.SuperMarketMenuSearchRequest;
import com.syvarex.android.api.requests.VendorSearchRequest;
import com.syvarex.android.api.response.BasketReservation;
import com.syvarex.android.api.response.GetRestaurantFilterTypes;
import com.syvarex.android.api.response.ProductSearch;
import com.syvarex.android.api.response.RestaurantComments;
import com.syvarex.android.api.response.RestaurantSearch;
import com.syvarex.android.api.response.SearchAutoComplete;
import com.syvarex.android.api.response.TelvoTecResponse;
import com.syvarex.android.api.response.SuperMarketProductSearch;
import com.syvarex.android.api.response.VendorDetails;
import com.syvarex.android.api.response.VendorFavorite;
import com.syvarex.android.api.response.VendorSearch;
import com.syvarex.android.api.response.VendorUserImages;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.MainPageItemProductCollection;
import com.syvarex.android.model.MainPageProduct;
import com.syvarex.android.model.PreOrderDateGroup;
import com.syvarex.android.model.PreOrderDateItem;
import com.syvarex.android.model.Resource;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.RestaurantComment;
import com.syvarex.android.model.StockItem;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.ui.model.VendorDetailModel;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.adapter.rxjava2.Result;

/**
 * One instance per injection scope, so the shared subjects, the order manager and the in-memory
 * daily-deal cache are the same objects for every holder of this repository within that scope.
 */
@Singleton
public class VendorRepository {

    public final TelvoTecService telvoTecService;
    public final RxjavaTelvoTecService rxjavaTelvoTecService;
    public final AppExecutors appExecutors;
    public final ObservableOrderManager orderManager;
    /**
     * Latest coupon list, published by getRestaurant and by getMainPageProducts for a daily-deal
     * collection; as a BehaviorSubject it replays the last value to each new subscriber.
     */
    public final BehaviorSubject<Resource<ArrayList<Coupon>>> couponsSubject;
    /**
     * Source of the current address bar state, read only when building the restaurant-details
     * request in getRestaurant.
     */
    public final ObservableAddressBarState addressBarState;
    /**
     * Stock items for the opened restaurant, published by getRestaurant after the basket's own
     * stock products are applied; both branches there call onNext, so each details load replaces
     * the previous value.
     */
    public final BehaviorSubject<ArrayList<StockItem>> stocksSubject;
    public final SharedPreferences sharedPreferences;
    public final Gson gson;
    /**
     * In-memory copy of the daily-deal product; null until getKeyDailyDealProduct first reads it
     * from preferences or setKeyDailyDealProduct assigns it.
     */
    public MainPageProduct dailyDealProduct;

    @Inject
    public VendorRepository(TelvoTecService telvoTecService, RxjavaTelvoTecService rxjavaTelvoTecService, AppExecutors appExecutors, ObservableOrderManager orderManager, BehaviorSubject<Resource<ArrayList<Coupon>>> couponsSubject, BehaviorSubject<ArrayList<StockItem>> stocksSubject, SharedPreferences sharedPreferences, Gson gson, ObservableAddressBarState observableAddressBarState) {
        this.telvoTecService = telvoTecService;
        this.rxjavaTelvoTecService = rxjavaTelvoTecService;
        this.appExecutors = appExecutors;
        this.orderManager = orderManager;
        this.addressBarState = observableAddressBarState;
        this.couponsSubject = couponsSubject;
        this.stocksSubject = stocksSubject;
        this.sharedPreferences = sharedPreferences;
        this.gson = gson;
    }

    /**
     * Searches vendors with the request's parameters plus location and passes the response body
     * through unchanged; nothing is stored because saveCallResult is empty.
     */
    public LiveData<Resource<VendorSearch>> getVendors(VendorSearchRequest request) {
        return new LiveDataNetworkRequest<VendorSearch, VendorSearch>(appExecutors) {
            @NonNull
            @Override
            public LiveData<ApiResponse<TelvoTecResponse<VendorSearch>>> createCall() {
                return telvoTecService.searchVendors(request.getParametersWithLocation());
            }

            @NonNull
            @Override
            public VendorSearch loadData(@NonNull VendorSearch vendorSearch) {
                return vendorSearch;
            }

            @Override
            public void saveCallResult(@NonNull VendorSearch item) {

            }
        }.asLiveData();
    }

    /**
     * Posts a comment for a restaurant. The response body is ignored and any successful response
     * becomes true, so observers learn only that it succeeded, not what the server returned.
     */
    public LiveData<Resource<Boolean>> addComment(AddCommentForRestaurantRequest request) {
        return new LiveDataNetworkRequest<Boolean, Object>(appExecutors) {
            @NonNull
            @Override
            public LiveData<ApiResponse<TelvoTecResponse<Object>>> createCall() {
                return telvoTecService.addCommentForRestaurant(request.getParametersWithLocation());
            }

            @NonNull
            @Override
            public Boolean loadData(@NonNull Object result) {
                return true;
            }

            @Override
            public void saveCallResult(@NonNull Object item) {

            }
        }.asLiveData();
    }

    /**
     * Quick-search suggestions for vendors, passed through as received.
     */
    public MutableLiveData<Resource<SearchAutoComplete>> getAutoCompleteVendors(SearchAutoCompleteRequest request) {
        return new LiveDataNetworkRequest<SearchAutoComplete, SearchAutoComplete>(appExecutors) {
            @NonNull
            @Override
            public LiveData<ApiResponse<TelvoTecResponse<SearchAutoComplete>>> createCall() {
                return telvoTecService.getQuickSearchVendors(request.getParametersWithLocation());
            }

            @NonNull
            @Override
            public SearchAutoComplete loadData(@NonNull SearchAutoComplete searchAutoComplete) {
                return searchAutoComplete;
            }

            @Override
            public void saveCallResult(@NonNull SearchAutoComplete item) {

            }
        }.asLiveData();
    }

    /**
     * Supermarket menu search. loadData writes the requested page number back onto the response,
     * so a request for page 3 yields a result whose page is 3 whatever the server sent.
     */
    public MutableLiveData<Resource<SuperMarketProductSearch>> searchSuperMarketMenu(SuperMarketMenuSearchRequest request) {
        return new LiveDataNetworkRequest<SuperMarketProductSearch, SuperMarketProductSearch>(appExecutors) {
            @NonNull
            @Override
            public SuperMarketProductSearch loadData(@NonNull SuperMarketProductSearch superMarketProductSearch) {
                superMarketProductSearch.setPage(request.getPage());
                return superMarketProductSearch;
            }

            @NonNull
            @Override
            public LiveData<ApiResponse<TelvoTecResponse<SuperMarketProductSearch>>> createCall() {
                return telvoTecService.searchSuperMarketMenu(request.getParametersWithLocation());
            }

            @Override
            public void saveCallResult(@NonNull SuperMarketProductSearch item) {

            }
        }.asLiveData();
    }

    /**
     * Fetches user images for a vendor and passes them through unchanged.
     */
    public LiveData<Resource<VendorUserImages>> getUserImages(GetVendorUserImagesRequest request) {
        return new LiveDataNetworkRequest<VendorUserImages, VendorUserImages>(appExecutors) {
            @NonNull
            @Override
            public VendorUserImages loadData(@NonNull VendorUserImages vendorUserImages) {
                return vendorUserImages;
            }

            @NonNull
            @Override
            public LiveData<ApiResponse<TelvoTecResponse<VendorUserImages>>> createCall() {
                return telvoTecService.getUserImages(request.getParametersWithLocation());
            }

            @Override
            public void saveCallResult(@NonNull VendorUserImages item) {

            }
        }.asLiveData();
    }

    public LiveData<Resource<ProductSearch>> getProducts(ProductSearchRequest request, int id) {
        return new LiveDataNetworkRequest<ProductSearch, ProductSearch>(appExecutors) {
            @NonNull
            @Override
            public ProductSearch loadData(@NonNull ProductSearch productSearch) {
                // Only a positive id overrides the id on the response. For example, id 7 stamps 7,
                // while id 0 or a negative id leaves the server's value in place.
                if (id > 0)
                    productSearch.setId(id);
                return productSearch;
            }

            @NonNull
            @Override
            public LiveData<ApiResponse<TelvoTecResponse<ProductSearch>>> createCall() {
                return telvoTecService.searchProducts(request.getParametersWithLocation());
            }

            @Override
            public void saveCallResult(@NonNull ProductSearch item) {

            }
        }.asLiveData();
    }

    /**
     * Advanced restaurant search through the Rx service. loadData strips null entries from the
     * vendor list before wrapping it in a success Resource, so consumers iterating the vendors do
     * not meet null items.
     */
    public Observable<Resource<RestaurantSearch>> getRestaurants(RestaurantAdvancedSearchRequest request) {
        return new RxjavaNetworkRequest<RestaurantSearch, RestaurantSearch>(appExecutors) {

            @Override
            public void saveCallResult(@NonNull RestaurantSearch item) {

            }

            @NonNull
            @Override
            public Resource<RestaurantSearch> loadData(@NonNull RestaurantSearch searchResults) {
                MyApplication.removeNullItems(searchResults.getVendors());
                return Resource.success(searchResults);
            }

            @NonNull
            @Override
            public Single<Result<TelvoTecResponse<RestaurantSearch>>> createCall() {
                return rxjavaTelvoTecService.getRestaurants(request.getParametersWithLocation());
            }
        }.start().asObservable();
    }

    /**
     * Loads comments from the service's user product-comment endpoint and tags each with comment
     * type 2. getRestaurantUserComment sets the same type, while getProductComments and
     * getVendorCommentsRx set 3, so both kinds stay distinguishable once merged into one list.
     */
    public Observable<Resource<RestaurantComments>> getUserProductComments(GetProductCommentsRequest request) {
        return new RxjavaNetworkRequest<RestaurantComments, RestaurantComments>(appExecutors) {

            @Override
            public void saveCallResult(@NonNull RestaurantComments item) {

            }

            @NonNull
            @Override
            public Single<Result<TelvoTecResponse<RestaurantComments>>> createCall() {
                return rxjavaTelvoTecService.getUserProductComments(request.getParametersWithLocation());
            }

            @NonNull
            @Override
            public Resource<RestaurantComments> loadData(@NonNull RestaurantComments result) {
                for (RestaurantComment restaurantComment : result.getComments()) {
                    restaurantComment.setCommentType(2);
                }
                return Resource.success(result);
            }
        }.start().asObservable();
    }

    /**
     * Same tagging with type 2 as getUserProductComments, but the request is built with
     * getParameters instead of the getParametersWithLocation that the other calls use.
     */
    public Observable<Resource<RestaurantComments>> getRestaurantUserComment(GetRestaurantUserCommentsRequest request) {
        return new RxjavaNetworkRequest<RestaurantComments, RestaurantComments>(appExecutors) {

            @Override
            public void saveCallResult(@NonNull RestaurantComments item) {

            }

            @NonNull
            @Override
            public Single<Result<TelvoTecResponse<RestaurantComments>>> createCall() {
                return rxjavaTelvoTecService.getUserVendorComment(request.getParameters());
            }

            @NonNull
            @Override
            public Resource<RestaurantComments> loadData(@NonNull RestaurantComments result) {
                for (RestaurantComment restaurantComment : result.getComments()) {
                    restaurantComment.setCommentType(2);
                }
                return Resource.success(result);
            }
        }.start().asObservable();
    }

    /**
     * Public product comments, each tagged with comment type 3 before being wrapped in a success
     * Resource.
     */
    public Observable<Resource<RestaurantComments>> getProductComments(GetProductCommentsRequest request) {
        return new RxjavaNetworkRequest<RestaurantComments, RestaurantComments>(appExecutors) {

            @Override
            public void saveCallResult(@NonNull RestaurantComments item) {

            }

            @NonNull
            @Override
            public Single<Result<TelvoTecResponse<RestaurantComments>>> createCall() {
                return rxjavaTelvoTecService.getProductComments(request.getParametersWithLocation());
            }

            @NonNull
            @Override
            public Resource<RestaurantComments> loadData(@NonNull RestaurantComments result) {
                for (RestaurantComment restaurantComment : result.getComments()) {
                    restaurantComment.setCommentType(3);
                }

                return Resource.success(result);
            }
        }.start().asObservable();
    }

    /**
     * Rx variant of the vendor comment fetch that feeds getCombinedVendorCommentList, tagging each
     * comment with type 3. getVendorComments below returns LiveData from a different endpoint and
     * sets no type.
     */
    public Observable<Resource<RestaurantComments>> getVendorCommentsRx(GetRestaurantCommentsRequest request) {
        return new RxjavaNetworkRequest<RestaurantComments, RestaurantComments>(appExecutors) {

            @Override
            public void saveCallResult(@NonNull RestaurantComments item) {

            }

            @NonNull
            @Override
            public Single<Result<TelvoTecResponse<RestaurantComments>>> createCall() {
                return rxjavaTelvoTecService.getVendorComments(request.getParametersWithLocation());
            }

            @NonNull
            @Override
            public Resource<RestaurantComments> loadData(@NonNull RestaurantComments result) {
                for (RestaurantComment restaurantComment : result.getComments()) {
                    restaurantComment.setCommentType(3);
                }

                return Resource.success(result);
            }
        }.start().asObservable();
    }

    /**
     * LiveData vendor comments from the getUserComments endpoint, passed through unchanged without
     * setting any comment type.
     */
    public LiveData<Resource<RestaurantComments>> getVendorComments(GetRestaurantCommentsRequest request) {
        return new LiveDataNetworkRequest<RestaurantComments, RestaurantComments>(appExecutors) {

            @NonNull
            @Override
            public RestaurantComments loadData(@NonNull RestaurantComments restaurantComments) {
                return restaurantComments;
            }

            @NonNull
            @Override
            public LiveData<ApiResponse<TelvoTecResponse<RestaurantComments>>> createCall() {
                return telvoTecService.getUserComments(request.getParametersWithLocation());
            }

            @Override
            public void saveCallResult(@NonNull RestaurantComments item) {

            }
        }.asLiveData();
    }

    /**
     * Merges public product comments with the user's product comments for the same request.
     * combineLatest waits until both streams have emitted, then re-runs the combiner on every
     * later emission of either, so the result can move from loading to success or error as each
     * request finishes.
     */
    public Observable<Resource<RestaurantComments>> getCombinedProducCommentList(GetProductCommentsRequest request) {
        return Observable.combineLatest(getProductComments(request), getUserProductComments(request),
                (resource, resource2) -> {
                    // When both succeeded, a fresh list is built instead of changing either
                    // response. For example, 2 user comments and 5 public ones give a list of 7
                    // with the user's 2 at the front.
                    if (resource.status == Resource.SUCCESS && resource2.status == Resource.SUCCESS) {
                        ArrayList<RestaurantComment> combinedCommentList = new ArrayList<>();

                        // user comments come first
                        combinedCommentList.addAll(resource2.data.getComments());
                        combinedCommentList.addAll(resource.data.getComments());

                        RestaurantComments data = new RestaurantComments();
                        data.setComments(combinedCommentList);

                        return Resource.success(data);
                    } else if (resource2.status == Resource.LOADING && resource.status == Resource.LOADING) {
                        return Resource.loading(null);
                    } else {
                        // The error message comes from the first side found in ERROR, checking
                        // product comments before user comments; when neither is in ERROR the
                        // message stays empty.
                        String message = "";

                        if (resource.status == Resource.ERROR)
                            message = resource.getMessage(null);
                        else if (resource2.status == Resource.ERROR)
                            message = resource2.getMessage(null);

                        return Resource.error(message, null);
                    }
                });
    }

    /**
     * Merges a page of vendor comments with the user's own comments on that vendor. Both requests
     * are built here from vendorCode, and only the vendor-comment request receives the page.
     */
    public Observable<Resource<RestaurantComments>> getCombinedVendorCommentList(String vendorCode, int page) {
        return Observable.combineLatest(getVendorCommentsRx(new GetRestaurantCommentsRequest(vendorCode, page, false)), getRestaurantUserComment(new GetRestaurantUserCommentsRequest(vendorCode)),
                (resource, resource2) -> {
                    if (resource.status == Resource.SUCCESS && resource2.status == Resource.SUCCESS) {
                        ArrayList<RestaurantComment> combinedCommentList = new ArrayList<>();

                        // user comments come first, only on the first page
                        if (page == 0)
                            combinedCommentList.addAll(resource2.data.getComments());
                        combinedCommentList.addAll(resource.data.getComments());

                        RestaurantComments data = new RestaurantComments();
                        data.setComments(combinedCommentList);
                        // Paging info comes from the vendor comment response alone, so user
                        // comments prepended on page 0 do not change pageSize or count. For
                        // example, page 0 with 3 user comments and 10 vendor comments yields 13
                        // entries, while count is whatever the vendor response reported.
                        data.setPageSize(resource.data.getPageSize());
                        data.setCount(resource.data.getCount());

                        return Resource.success(data);
                    } else if (resource2.status == Resource.LOADING && resource.status == Resource.LOADING) {
                        return Resource.loading(null);
                    } else {
                        // Same message rule as the product variant: vendor comments are checked
                        // before user comments, and the message stays empty if neither is in
                        // ERROR.
                        String message = "";

                        if (resource.status == Resource.ERROR)
                            message = resource.getMessage(null);
                        else if (resource2.status == Resource.ERROR)
                            message = resource2.getMessage(null);

                        return Resource.error(message, null);
                    }
                });
    }

    /**
     * Submits a vendor introduction and passes the raw response body through unchanged.
     */
    public LiveData<Resource<Object>> introduceVendor(IntroduceRestaurantRequest request) {
        return new LiveDataNetworkRequest<Object, Object>(appExecutors) {
            @NonNull
            @Override
            public Object loadData(@NonNull Object result) {
                return result;
            }

            @NonNull
            @Override
            public LiveData<ApiResponse<TelvoTecResponse<Object>>> createCall() {
                return telvoTecService.introduceVendor(request.getParametersWithLocation());
            }

            @Override
            public void saveCallResult(@NonNull Object item) {

            }
        }.asLiveData();
    }

    /**
     * Loads the restaurant filter types, using a request object built with no arguments.
     */
    public LiveData<Resource<GetRestaurantFilterTypes>> getFilterTypes() {
        return new LiveDataNetworkRequest<GetRestaurantFilterTypes, GetRestaurantFilterTypes>(appExecutors) {

            @NonNull
            @Override
            public GetRestaurantFilterTypes loadData(@NonNull GetRestaurantFilterTypes getRestaurantFilterTypes) {
                return getRestaurantFilterTypes;
            }

            @NonNull
            @Override
            public LiveData<ApiResponse<TelvoTecResponse<GetRestaurantFilterTypes>>> createCall() {
                return telvoTecService.getFilterTypes(new GetRestaurantFilterTypesRequest().getParametersWithLocation());
            }

            @Override
            public void saveCallResult(@NonNull GetRestaurantFilterTypes item) {

            }
        }.asLiveData();
    }

    /**
     * Adds or removes a vendor from favorites. The request's second argument is the negation of
     * addToFav, so passing true here sends false in that position.
     */
    public Observable<Resource<VendorFavorite>> setFavorite(String vendorId, boolean addToFav) {
        return new RxjavaNetworkRequest<VendorFavorite, VendorFavorite>(appExecutors) {

            @Override
            public void saveCallResult(@NonNull VendorFavorite item) {
                // On success, copies the server's favorite flag onto the restaurant held by the
                // order manager, but only when that restaurant is the vendor that was changed. The
                // order manager must hold a restaurant, because its id is read unconditionally.
                Restaurant restaurant = orderManager.getRestaurant();
                if (vendorId.equals(restaurant.getId()))
                    restaurant.setIsFavorite(item.favorite);
            }

            @NonNull
            @Override
            public Single<Result<TelvoTecResponse<VendorFavorite>>> createCall() {
                return rxjavaTelvoTecService.setFavorite(new SetAsFavoriteRequest(
                        vendorId,
                        !addToFav
                ).getParametersWithLocation());
            }

            @NonNull
            @Override
            public Resource<VendorFavorite> loadData(@NonNull VendorFavorite result) {
                return Resource.success(result);
            }
        }.start().asObservable();
    }

    /**
     * Loads full details for the restaurant currently held by the order manager and reconciles
     * them with the given basket. The order manager must already hold a restaurant with a vendor
     * code, because createCall reads that code to build the request.
     */
    public Observable<Resource<VendorDetailModel>> getRestaurant(Basket basket) {
        return new RxjavaNetworkRequest<VendorDetailModel, VendorDetails>(appExecutors) {
            @Override
            public void saveCallResult(@NonNull VendorDetails vendorDetails) {
                // Menus and the coupon flag are set on the vendor before it is handed to the order
                // manager, so the restaurant stored there already carries them.
                vendorDetails.getVendor().setMenus(vendorDetails.getMenus());
                vendorDetails.getVendor().setHasCoupon(ValidatorHelper.listSize(vendorDetails.getCoupons()) > 0);
                orderManager.setRestaurant(vendorDetails.getVendor());

                // Publishes the vendor's coupons to every coupon subscriber through the shared
                // subject.
                couponsSubject.onNext(Resource.success(vendorDetails.getCoupons()));

                // Stock from the response is adjusted by the basket's stock-tracked product
                // variations before it is published. When the recalculated list has no entries, an
                // empty list is published instead, so the previous restaurant's stocks are
                // replaced.
                BasketReservation basketReservation = new BasketReservation(vendorDetails.getStocks());
                basketReservation.recalculateStock(orderManager.getProductVariationsIfContainsStockProduct(basket));
                if (ValidatorHelper.listSize(basketReservation.getStocks()) > 0) {
                    stocksSubject.onNext(basketReservation.getStocks());
                } else {
                    stocksSubject.onNext(new ArrayList<>());
                }

                // Coupons for the basket are requested only when it already holds food.
                if (basket.getFoodCount() > 0) {
                    orderManager.getCoupons(basket);
                }

                // Reverses the menu order of the restaurant now held by the order manager, so
                // menus A, B, C become C, B, A.
                Collections.reverse(orderManager.getRestaurant().getMenus());

                // Pre-order time is initialized last, after the restaurant, coupons and stocks
                // have been updated.
                orderManager.initializePreOrderTime(basket);

            }

            @NonNull
            @Override
            public Resource<VendorDetailModel> loadData(@NonNull VendorDetails vendorDetails) {
                // Reconciles the basket's products against the fetched menus; the returned string
                // travels with the vendor inside VendorDetailModel.
                String unAvailableFoodDetails = basket.updateBasketProducts(vendorDetails.getMenus());
                return Resource.success(new VendorDetailModel(vendorDetails.getVendor(), unAvailableFoodDetails));
            }

            @NonNull
            @Override
            public Single<Result<TelvoTecResponse<VendorDetails>>> createCall() {
                // A missing pre-order date item or group is sent as an empty string, so a basket
                // without a pre-order still builds a request.
                PreOrderDateItem item = basket.getPreorderDateItem();
                PreOrderDateGroup preOrderDateGroup = basket.getPreorderDateGroup();
                // The field is qualified with VendorRepository.this because the local variable of
                // the same name shadows it within its own initializer.
                AddressBarState addressBarState = VendorRepository.this.addressBarState.getAddressBarState();

                RestaurantDetailsRequest request = new RestaurantDetailsRequest(
                        orderManager.getRestaurant().getVendorCode(),
                        item == null ? "" : item.getValue(),
                        preOrderDateGroup == null ? "" : preOrderDateGroup.getWeekDay(),
                        basket.getBasketCode(),
                        addressBarState,
                        basket.hasDailyDealProduct()
                );
                return rxjavaTelvoTecService.getRestaurant(
                        request.getParametersWithLocation()
                );
            }
        }.start().asObservable();
    }

    /**
     * Fetches a product collection from a full URL instead of request parameters, with the shaping
     * done in loadData.
     */
    public LiveData<Resource<MainPageItemProductCollection.MainPageItemProductCollectionData>> getMainPageProducts(String url, int id, Basket currentBasket) {
        return new LiveDataNetworkRequest<MainPageItemProductCollection.MainPageItemProductCollectionData, MainPageItemProductCollection.MainPageItemProductCollectionData>(appExecutors) {
            @NonNull
            @Override
            public MainPageItemProductCollection.MainPageItemProductCollectionData loadData(@NonNull MainPageItemProductCollection.MainPageItemProductCollectionData mainPageItemProductCollectionData) {
                // A positive id marks an ordinary collection, which only gets that id stamped.
                // Otherwise the collection is handled as a daily deal: its vendor gets the coupon
                // and daily-deal flags, its coupons are published, basket coupons are requested,
                // and every product is marked as a side dish.
                if (id > 0) {
                    mainPageItemProductCollectionData.setId(id);
                } else {
                    mainPageItemProductCollectionData.getVendor().setHasCoupon(ValidatorHelper.listSize(mainPageItemProductCollectionData.getCoupons()) > 0);
                    mainPageItemProductCollectionData.getVendor().setDailyDeal(true);
                    couponsSubject.onNext(Resource.success(mainPageItemProductCollectionData.getCoupons()));

                    // currentBasket may be null here, unlike the basket in getRestaurant, so it is
                    // checked before its food count is read.
                    if (currentBasket != null && currentBasket.getFoodCount() > 0) {
                        orderManager.getCoupons(currentBasket);
                    }
                    for (MainPageProduct mainPageProduct : mainPageItemProductCollectionData.getProducts()) {
                        mainPageProduct.setSideDish(true);
                    }
                }
                // When the server returns no valid URL, the URL used for the request is stored on
                // the data, so the data carries a URL either way.
                if (!ValidatorHelper.isValidString(mainPageItemProductCollectionData.getUrl())) {
                    mainPageItemProductCollectionData.setUrl(url);
                }
                return mainPageItemProductCollectionData;
            }

            @NonNull
            @Override
            public LiveData<ApiResponse<TelvoTecResponse<MainPageItemProductCollection.MainPageItemProductCollectionData>>> createCall() {
                return telvoTecService.fetchMainPageProducts(url);
            }

            @Override
            public void saveCallResult(@NonNull MainPageItemProductCollection.MainPageItemProductCollectionData item) {

            }
        }.asLiveData();
    }

    /**
     * On first access, reads the daily-deal product from preferences as JSON and caches it. While
     * the cached field is non-null, later calls return it without touching preferences.
     */
    public MainPageProduct getKeyDailyDealProduct() {
        if (dailyDealProduct == null) {
            dailyDealProduct = gson.fromJson(sharedPreferences.getString("KEY_CURRENT_DAILY_DEAL_PRODUCT", ""), MainPageProduct.class);
        }
        return dailyDealProduct;
    }

    /**
     * Updates the cache and the stored JSON together. apply() writes preferences asynchronously,
     * but getKeyDailyDealProduct sees the new value at once through the field.
     */
    public void setKeyDailyDealProduct(MainPageProduct dailyDealProduct) {
        this.dailyDealProduct = dailyDealProduct;
        sharedPreferences.edit().putString("KEY_CURRENT_DAILY_DEAL_PRODUCT", gson.toJson(dailyDealProduct)).apply();
    }
}
