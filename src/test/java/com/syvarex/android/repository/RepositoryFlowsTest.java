/*
 * Exercises the home, city, address and vendor repositories and view models against a local HTTP
 * server that setUp starts and stop closes. setUp builds the app's Dagger graph on the Robolectric
 * application, and the tests take the API service, executors and other dependencies straight from
 * its provider fields. Results are awaited in two ways: by blocking on the first non-loading
 * Resource an Observable emits, or by polling the server's received-request log. While polling,
 * the tests idle the main looper, so work posted to the main thread still runs inside the test
 * thread.
 */
package com.syvarex.android.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.StandIns;
import com.syvarex.android.api.RxjavaTelvoTecService;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.requests.ProductSearchRequest;
import com.syvarex.android.api.requests.RestaurantAdvancedSearchRequest;
import com.syvarex.android.api.response.AllCities;
import com.syvarex.android.api.response.MainPageContent;
import com.syvarex.android.db.AddressDao_Impl;
import com.syvarex.android.db.TelvotecDatabase;
import com.syvarex.android.di.DaggerAppComponent;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.BannerManager;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.model.Address;
import com.syvarex.android.model.AddressBarStateAddress;
import com.syvarex.android.model.AddressBarStateArea;
import com.syvarex.android.model.AddressBarStateNearby;
import com.syvarex.android.model.ListBanner;
import com.syvarex.android.model.MainPageItem;
import com.syvarex.android.model.MainPageItemBanner;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.viewmodel.ProductListViewModel;
import com.syvarex.android.viewmodel.RestaurantListViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import standin.ApiStandIn;

/**
 * Repositories against the stand-in API: what a screen gets once a request settles, and what the
 * repository changes on the way.
 */
@RunWith(RobolectricTestRunner.class)
public class RepositoryFlowsTest {

    /**
     * A new server for each test; the failOnce rules and received-request logs that the tests read
     * belong to it.
     */
    private ApiStandIn server;
    private Application application;
    private RxjavaTelvoTecService api;
    private AppExecutors executors;
    /**
     * Kept as a field because later tests take more providers from it, such as the user manager,
     * database and inbox helper, than setUp does.
     */
    private DaggerAppComponent.AppComponentImpl graph;

    @Before
    public void pointAtTheStandIn() throws Exception {
        server = StandIns.startServer();
        application = RuntimeEnvironment.getApplication();
        // The cast to the generated implementation exposes its provider fields, which the tests
        // read directly instead of going through injection.
        graph = (DaggerAppComponent.AppComponentImpl) DaggerAppComponent.builder()
                .application(application).build();
        api = (RxjavaTelvoTecService) graph.rxjavaTelvoTecServiceProvider.get();
        executors = (AppExecutors) graph.appExecutorsProvider.get();
        // Its counts live in this application's preferences
        BannerManager.instance = null;
    }

    @After
    public void stop() {
        server.close();
    }

    /**
     * Drops LOADING values and returns the first settled one, either SUCCESS or ERROR. The 10 s
     * timeout makes a request that never settles fail the test with an exception instead of
     * blocking forever.
     */
    private static <T> Resource<T> settled(Observable<Resource<T>> request) {
        return request.filter(resource -> resource.status != Resource.LOADING).timeout(10, TimeUnit.SECONDS).blockingFirst();
    }

    @Test
    public void homeDropsEmptySectionsAndBannersSeenEnough() {
        HomeRepository home = new HomeRepository(api, executors);
        // Asks for city 2 at these coordinates; the server's content comes back as two sections,
        // with a banner section first.
        List<MainPageItem> sections = settled(home.getMainPageContent(2, new LatLng(35.7, 51.4))).data.getResult();
        assertEquals(2, sections.size());

        ListBanner twiceOnly = ((MainPageItemBanner) sections.get(0)).getData().getBanner();
        // One click is not yet enough, so the banner's section is still served.
        BannerManager.get().onBannerClick(twiceOnly);
        assertEquals(2, settled(home.getMainPageContent(2, new LatLng(35.7, 51.4))).data.getResult().size());
        // After the second click the banner section is filtered out, which leaves only the section
        // titled Always.
        BannerManager.get().onBannerClick(twiceOnly);
        MainPageContent after = settled(home.getMainPageContent(2, new LatLng(35.7, 51.4))).data;
        assertEquals(1, after.getResult().size());
        assertEquals("Always", after.getResult().get(0).getTitle());
    }

    @Test
    public void citiesLoadAndAServerRefusalKeepsItsCode() {
        CityRepository cities = new CityRepository(application, executors, api, new Gson());
        Resource<AllCities> loaded = settled(cities.getAllCities());
        assertEquals(Resource.SUCCESS, loaded.status);
        assertEquals("Hill town", loaded.data.getCities().get(1).getTitle());

        // Only the next call to this path fails, with code 1234. The first call succeeded, so this
        // error also shows that the repository asks the server again instead of reusing the cities
        // it loaded.
        server.failOnce("/mobile/v1/area/cities", 1234);
        Resource<AllCities> refused = settled(cities.getAllCities());
        assertEquals(Resource.ERROR, refused.status);
        // The server's own code is carried in the Resource, and no earlier data is attached to the
        // error.
        assertEquals(1234, refused.code);
        assertNull(refused.data);
    }

    @Test
    public void chosenCityWithoutAnIdIsForgotten() {
        CityRepository cities = new CityRepository(application, executors, api, new Gson());
        cities.setCurrentCity(new Gson().fromJson("{\"id\":3,\"title\":\"Hill town\"}", com.syvarex.android.model.City.class));
        assertEquals(3, cities.getCurrentCity().getCityId());
        // A City built with the no-argument constructor has no id, and setting it clears the
        // stored choice instead of saving it.
        cities.setCurrentCity(new com.syvarex.android.model.City());
        assertNull(cities.getCurrentCity());
    }

    @Test
    public void signedOutLaunchShowsNearbyAndForgetsOnlyAChosenAddress() {
        // Both bar objects share these preferences, which is how constructing a second one acts as
        // the next launch.
        SharedPreferences preferences = application.getSharedPreferences("address-bar", Context.MODE_PRIVATE);
        UserManager userManager = (UserManager) graph.userManagerProvider.get();
        TelvotecDatabase database = (TelvotecDatabase) graph.telvotecDbProvider.get();
        AddressRepository addresses = new AddressRepository(application, api, executors, new AddressDao_Impl(database),
                database, null, preferences, userManager);
        ObservableAddressBarState bar = new ObservableAddressBarState(new Gson(), preferences, application, addresses, executors, userManager);
        // Saving an area state writes it to the preferences that the next instance reads.
        bar.setAddressBarState(Resource.success(new AddressBarStateArea("Hill town", 35.8, 51.5)));

        ObservableAddressBarState nextLaunch = new ObservableAddressBarState(new Gson(), preferences, application, addresses, executors, userManager);
        // Runs any work queued on the main looper, so the new instance has settled its state
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // With no user signed in, the launch shows the nearby state even though an area was saved.
        assertTrue(nextLaunch.getAddressBarState() instanceof AddressBarStateNearby);
        // The area stays saved for later
        assertEquals(102, nextLaunch.getAddressMode(nextLaunch.readSavedAddressBarState()));

        // A chosen address replaces the saved area, and its mode is read back right away.
        bar.setAddressBarState(Resource.success(new AddressBarStateAddress(new Address(11), null, true)));
        assertEquals(101, bar.getAddressMode(bar.readSavedAddressBarState()));
        // Constructed only for its launch-time effect: it removes the saved address from the
        // shared preferences, so bar then reads null.
        new ObservableAddressBarState(new Gson(), preferences, application, addresses, executors, userManager);
        assertNull(bar.readSavedAddressBarState());
    }

    /**
     * Each call builds a fresh view model over a VendorRepository that is given only the API
     * service and executors.
     */
    private RestaurantListViewModel restaurantList() {
        return new RestaurantListViewModel(null, (InboxHelper) graph.inboxHelper.get(),
                new VendorRepository(null, api, executors, null, null, null, null, null, null), executors);
    }

    /** Waits until the stand-in has had the given number of restaurant searches. */
    private int restaurantSearches(int expected) throws InterruptedException {
        // Polls every 20 ms for up to 10 s. Each pass idles the main looper, so requests that
        // depend on main-thread callbacks can still go out.
        long end = System.currentTimeMillis() + 10000;
        while (server.received("/mobile/v2/restaurant/list").size() < expected && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Returns the count reached even on timeout, so the caller's exact assertEquals catches
        // both too few and too many searches.
        return server.received("/mobile/v2/restaurant/list").size();
    }

    @Test
    public void restaurantListSendsTheDefaultFirstSearch() throws InterruptedException {
        // A request from an empty builder must reach the server exactly once.
        restaurantList().getVendorList(new RestaurantAdvancedSearchRequest.Builder().build());
        assertEquals(1, restaurantSearches(1));
    }

    @Test
    public void restaurantListSendsAFailedSearchAgain() throws InterruptedException {
        RestaurantListViewModel list = restaurantList();
        // The same request object is submitted twice, to show that a repeat is not suppressed.
        RestaurantAdvancedSearchRequest search = new RestaurantAdvancedSearchRequest.Builder().setPage(1).build();
        list.getVendorList(search);
        // The stand-in serves no restaurant search, so it fails
        long end = System.currentTimeMillis() + 10000;
        // Waits up to 10 s for the first value that is neither missing nor LOADING, idling the
        // main looper so LiveData posts are delivered.
        while ((list.observeList().getValue() == null || list.observeList().getValue().status == Resource.LOADING)
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Resource.ERROR, list.observeList().getValue().status);
        assertEquals(1, restaurantSearches(1));

        // Resubmitting the identical search after the error sends a second request instead of
        // reusing the failed result.
        list.getVendorList(search);
        assertEquals(2, restaurantSearches(2));
    }

    @Test
    public void productListPagesThroughEachPageOnceAndStopsAtTheLast() {
        ProductListViewModel products = new ProductListViewModel(null, (InboxHelper) graph.inboxHelper.get(),
                new VendorRepository(null, api, executors, null, null, null, null, null, null), AnalyticsHelper.with());
        products.submitRequest(new ProductSearchRequest("pizza", 0, 20, 0, 0));
        // 45 products are pages 0, 1 and 2
        products.computePageCount(45);
        // Each onLoadMore moves one page ahead while a page remains: first 0 to 1, then 1 to 2. At
        // page 2, the last of three, it returns false.
        assertTrue(products.onLoadMore());
        assertEquals(1, products.getCurrentPage());
        assertTrue(products.onLoadMore());
        assertEquals(2, products.getCurrentPage());
        assertFalse(products.onLoadMore());
    }
}
