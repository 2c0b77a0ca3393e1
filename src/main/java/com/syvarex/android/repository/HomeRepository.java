/*
 * Fetches home page content and quick search results from the service, each as an Observable of
 * Resource. Both methods subclass RxjavaNetworkRequest inline: createCall builds the request
 * parameters, loadData turns the response into a success resource, and saveCallResult stores
 * nothing. For the main page, loadData first strips null entries and then drops banner items that
 * BannerManager says should not be shown, editing the result list in place before it is wrapped.
 */
package com.syvarex.android.repository;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.MyApplication;
import com.syvarex.android.api.RxjavaNetworkRequest;
import com.syvarex.android.api.RxjavaTelvoTecService;
import com.syvarex.android.api.requests.GetMainPageItemsRequest;
import com.syvarex.android.api.requests.QuickSearchRequest;
import com.syvarex.android.api.response.MainPageContent;
import com.syvarex.android.api.response.SearchResult;
import com.syvarex.android.api.response.TelvoTecResponse;
import com.syvarex.android.helper.BannerManager;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.MainPageItem;
import com.syvarex.android.model.MainPageItemBanner;
import com.syvarex.android.model.Resource;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.adapter.rxjava2.Result;

@Singleton
public class HomeRepository {
    public final RxjavaTelvoTecService telvoTecService;
    public final AppExecutors appExecutors;


    @Inject
    public HomeRepository(RxjavaTelvoTecService telvoTecService, AppExecutors appExecutors) {
        this.telvoTecService = telvoTecService;
        this.appExecutors = appExecutors;
    }

    /**
     * cityId and latLng are captured by the anonymous request and read in createCall, where
     * latLng's latitude and longitude are passed to the request.
     */
    public Observable<Resource<MainPageContent>> getMainPageContent(int cityId, @NonNull final LatLng latLng) {


        return new RxjavaNetworkRequest<MainPageContent, MainPageContent>(appExecutors) {

            @NonNull
            @Override
            public Single<Result<TelvoTecResponse<MainPageContent>>> createCall() {
                return telvoTecService.getMainPageContent(new GetMainPageItemsRequest(cityId, latLng.latitude, latLng.longitude).getParametersWithLocation());
            }

            @NonNull
            @Override
            public Resource<MainPageContent> loadData(@NonNull MainPageContent requestType) {
                // Runs before the banner filter, which reads each item's type.
                MyApplication.removeNullItems(requestType.getResult());

                //remove banners that should not be shown
                removeHiddenBanners(requestType.getResult());

                return Resource.success(requestType);
            }

            // Walks the list by index and removes hidden banners in place. Only items of type 2
            // that are also MainPageItemBanner instances are checked, and other items stay. After
            // a removal, i-- keeps the index on the element that slid into the freed slot: with
            // [A, B, C] and B hidden at i=1, B is removed, i drops to 0 and then rises to 1, so C
            // is checked next.
            public final void removeHiddenBanners(ArrayList<MainPageItem> mainPageItems) {
                // Skips the loop for a list with no items.
                if (ValidatorHelper.listSize(mainPageItems) > 0) {
                    for (int i = 0; i < mainPageItems.size(); i++) {
                        MainPageItem mainPageItem = mainPageItems.get(i);
                        // type 2 is a banner item
                        if (mainPageItem.getType() == 2) {
                            if (mainPageItem instanceof MainPageItemBanner) {
                                MainPageItemBanner mainPageItemBanner = (MainPageItemBanner) mainPageItem;
                                if (!BannerManager.get().shouldShowBanner(mainPageItemBanner.getData().getBanner())) {
                                    mainPageItems.remove(mainPageItem);
                                    i--;
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void saveCallResult(@NonNull MainPageContent data) {

            }

        }.start().asObservable();

    }

    /**
     * Unlike getMainPageContent, the search result is wrapped without any filtering, and nothing
     * is saved.
     */
    public Observable<Resource<SearchResult>> search(String query, double lat, double lng, int cityId) {
        return new RxjavaNetworkRequest<SearchResult, SearchResult>(appExecutors) {

            @NonNull
            @Override
            public Single<Result<TelvoTecResponse<SearchResult>>> createCall() {
                return telvoTecService.search(new QuickSearchRequest(query, lat, lng, cityId).getParametersWithLocation());
            }

            @NonNull
            @Override
            public Resource<SearchResult> loadData(@NonNull SearchResult requestType) {
                return Resource.success(requestType);
            }

            @Override
            public void saveCallResult(@NonNull SearchResult data) {

            }

        }.start().asObservable();
    }
}
