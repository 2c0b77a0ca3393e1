/*
 * Builds an ObservableOrderManager by hand from a Dagger graph's services, an ObjectBox store and
 * a local server. User 4 is signed in and vendor v1 has one basket. addKebab mirrors the basket
 * list screen: it adds the product locally, sends a SetProduct command and polls the basket state
 * until a new successful value arrives. settled polls an order's LiveData while idling the main
 * looper. Each test gets its own server and store, both closed in @After.
 */
package com.syvarex.android.observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.StandIns;
import com.syvarex.android.activity.FinishOrderActivity;
import com.syvarex.android.activity.FinishOrderActivity_MembersInjector;
import com.syvarex.android.api.RxjavaTelvoTecService;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.response.ApplyVoucher;
import com.syvarex.android.di.DaggerAppComponent;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.SuggestionHelper;
import com.syvarex.android.interfaces.Payable;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.BasketCommand;
import com.syvarex.android.model.BasketState;
import com.syvarex.android.model.Factor;
import com.syvarex.android.model.Food;
import com.syvarex.android.model.Resource;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.User;
import com.syvarex.android.repository.OrderRepository;
import com.syvarex.android.viewmodel.OrderConformationViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.objectbox.BoxStore;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import standin.ApiStandIn;
import unnamed.AppModule;

/**
 * The order manager keeps the basket in step with the server: a product count set on a screen goes
 * out as a basket command, the basket the server answers comes back into the local basket, and the
 * order placed from it is paid the chosen way.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderManagerTest {

    private final Gson gson = new Gson();
    private ApiStandIn server;
    private ObservableOrderManager orderManager;
    private Basket basket;
    private BoxStore boxStore;
    private NewObservableBasketManager baskets;
    private UserManager userManager;
    private DaggerAppComponent.AppComponentImpl graph;
    /**
     * Every expected total builds on this 25000 price: one kebab costs 25000 and two cost 50000.
     */
    private final Food kebab = gson.fromJson("{\"id\":7,\"title\":\"Kebab\",\"price\":25000,\"capacity\":-1}", Food.class);

    @Before
    public void aBasketAtAnOpenVendor() throws Exception {
        server = StandIns.startServer();
        Application application = RuntimeEnvironment.getApplication();
        // The cast to AppComponentImpl exposes the graph's provider fields read below.
        graph = (DaggerAppComponent.AppComponentImpl) DaggerAppComponent.builder()
                .application(application).build();
        SharedPreferences preferences = (SharedPreferences) graph.provideSharedPreferencesProvider.get();
        userManager = (UserManager) graph.userManagerProvider.get();
        // User id 4 with a credit of "0".
        userManager.setUser(gson.fromJson("{\"id\":4,\"credit\":\"0\"}", User.class));
        AppExecutors executors = (AppExecutors) graph.appExecutorsProvider.get();
        AnalyticsHelper analytics = (AnalyticsHelper) graph.provideAnalyticsHelperProvider.get();
        // The baskets' store, as the order screens' graph provides it
        boxStore = new AppModule().provideBoxStore(application);
        // One coupons subject is shared by the repository and the manager, so both see the same
        // coupon stream.
        BehaviorSubject<Resource<java.util.ArrayList<com.syvarex.android.model.Coupon>>> coupons = BehaviorSubject.create();
        OrderRepository orders = new OrderRepository(preferences, (RxjavaTelvoTecService) graph.rxjavaTelvoTecServiceProvider.get(),
                executors, null, application, userManager, coupons, analytics);
        // The basket manager uses the same store as the order manager, so
        // boxStore.boxFor(Basket.class) shows what either one saved.
        baskets = new NewObservableBasketManager(boxStore);
        orderManager = new ObservableOrderManager(null, baskets, preferences, executors, application, coupons,
                BehaviorSubject.create(), gson, PublishSubject.create(), orders, userManager, new SuggestionHelper(gson, preferences), analytics, boxStore);
        // The vendor is set before createBasket, which is given it.
        orderManager.setRestaurant(gson.fromJson("{\"vendorCode\":\"v1\",\"vendorState\":1}", Restaurant.class));
        orderManager.setBasketContext(ObservableOrderManager.CONTEXT_BASKET_LIST);
        basket = baskets.createBasket(orderManager.getRestaurant());
        // As the vendor's page does once it has loaded: the soonest delivery time
        orderManager.initializePreOrderTime(basket);
    }

    @After
    public void stop() {
        // Closing the store lets the next test open it again.
        server.close();
        boxStore.close();
    }

    /** What the basket list screen does when a product is added: the new count goes to the server. */
    private BasketState addKebab() throws InterruptedException {
        // The previous value is kept so a newly posted state can be told apart by identity.
        Resource<BasketState> before = orderManager.getBasketStateObservable().getValue();
        orderManager.putFood(basket, kebab, 1, false, "test");
        // basket.getItems().get(kebab) is the count after putFood, so the command carries the new
        // total count, not the increment: 1 the first time and 2 the second.
        orderManager.sendActions(basket, false, BasketCommand.Companion.SetProduct(kebab, basket.getItems().get(kebab), orderManager));
        // Waits up to 200 × 50 ms, or 10 seconds.
        for (int i = 0; i < 200; i++) {
            Resource<BasketState> state = orderManager.getBasketStateObservable().getValue();
            if (state != before && state.status == Resource.SUCCESS && state.data != null)
                return state.data;
            Thread.sleep(50);
        }
        throw new AssertionError("the basket never came back");
    }

    @Test
    public void countsGoToTheServerAndItsBasketComesBack() throws Exception {
        BasketState created = addKebab();
        List<ApiStandIn.Request> sent = server.received("/mobile/v2/basket/");
        assertEquals("POST", sent.get(0).method);
        assertTrue(sent.get(0).bodyText(), sent.get(0).bodyText().contains("\"action\":\"setProducts\",\"argument\":{\"id\":7,\"count\":1"));
        assertEquals(25000, created.getBasket().getTotal());
        // The manager's basket code becomes the id the server gave the created basket.
        assertEquals(created.getBasket().getId(), orderManager.getBasketCode());

        // The next change updates that basket, and the local basket takes the server's counts
        BasketState updated = addKebab();
        // Once a basket id exists, the next change goes as a PUT to that basket's own path.
        String basketPath = "/mobile/v2/basket/" + created.getBasket().getId();
        assertEquals("PUT", server.received(basketPath).get(0).method);
        assertEquals(50000, updated.getBasket().getTotal());
        // The payable price follows the server's total of 50000.
        assertEquals(50000, orderManager.getPayablePrice());
        // The local count of 2 is taken from the server's answer.
        assertEquals(Integer.valueOf(2), basket.getItems().get(kebab));
    }

    /**
     * The main looper is idled each round because values are posted there. The first value that is
     * not LOADING is returned, which may be an error.
     */
    private static <T> Resource<T> settled(LiveData<Resource<T>> order) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (order.getValue() != null && order.getValue().status != Resource.LOADING)
                return order.getValue();
            Thread.sleep(50);
        }
        throw new AssertionError("the order never settled");
    }

    @Test
    public void anOrderOfTheBasketIsPlacedAndPaidTheChosenWay() throws Exception {
        addKebab();
        // Online payment needs a bank first
        orderManager.setPaymentType("ONLINE");
        // With ONLINE and no bank chosen, the order settles with this message key.
        // getMessage(null) returns it without a context.
        assertEquals("CREATION_STATE_SELECT_BANK_ERROR", settled(orderManager.submitOrder(basket, "", false, false)).getMessage(null));

        orderManager.setPaymentType("CASH");
        Resource<Payable> placed = settled(orderManager.submitOrder(basket, "", false, false));
        // The create form carries the basket code as reserverIdentity.
        assertTrue(server.received("/mobile/v1/order/create").get(0).bodyText().contains("reserverIdentity=" + orderManager.getBasketCode()));
        Activity checkout = Robolectric.buildActivity(Activity.class).setup().get();
        // pay() on a plain activity records the intent checked below.
        placed.data.pay(checkout);
        Intent finish = shadowOf(checkout).getNextStartedActivity();
        assertEquals(FinishOrderActivity.class.getName(), finish.getComponent().getClassName());
        assertEquals("CASH", finish.getStringExtra(FinishOrderActivity.ARG_PAYMENT_TYPE));
        // The factor rides as a Parcelable extra, and its total is the one kebab's 25000, as a
        // string.
        assertEquals("25000", ((Factor) finish.getParcelableExtra(FinishOrderActivity.ARG_PAYMENT_FACTOR)).getTotalCost());
    }

    @Test
    public void aListedVoucherGivesItsAmountAndAnUnknownOneTheServersMessage() throws Exception {
        addKebab();
        // As the order confirmation screen checks the code in its field
        OrderConformationViewModel confirmation = new OrderConformationViewModel(orderManager, null, null);
        // An unknown code settles with amount 0 and the server's message, and the manager's
        // discount stays 0.
        Resource<ApplyVoucher> refused = settled(confirmation.observeApplyVoucher("NOSUCH"));
        assertEquals(0, refused.data.getAmount());
        assertEquals("This voucher code is not valid", refused.data.getMessage());
        assertEquals(0, orderManager.getVoucherDiscountAmount());

        assertEquals(5000, settled(confirmation.observeApplyVoucher("WELCOME")).data.getAmount());
        assertEquals(5000, orderManager.getVoucherDiscountAmount());
        // Index 1 is the WELCOME check, since NOSUCH was sent first. No payment type was set in
        // this test, yet the form says ONLINE.
        String form = server.received("/mobile/v1/order/voucher/check").get(1).bodyText();
        assertTrue(form, form.contains("code=WELCOME") && form.contains("price=25000") && form.contains("paymentType=ONLINE"));
    }

    @Test
    public void anAddIsRefusedWhenItsCountWouldPassTheCapacity() {
        Food soup = gson.fromJson("{\"id\":8,\"title\":\"Soup\",\"price\":10000,\"capacity\":3}", Food.class);
        // Asking for 4 over a capacity of 3 rejects the whole add. The count stays 0 instead of
        // being cut to 3.
        orderManager.putFood(basket, soup, 4, false, "test");
        assertEquals(0, basket.getProductCountById(8));
        // A count equal to the capacity is allowed.
        orderManager.putFood(basket, soup, 3, false, "test");
        assertEquals(3, basket.getProductCountById(8));
    }

    @Test
    public void syvarexDeliveryDiscountCoversOnlyWhatTheVendorLeavesOfTheFee() {
        // The vendor takes 50% off delivery; syvarex offers up to 500 off it
        orderManager.setRestaurant(gson.fromJson("{\"vendorCode\":\"v1\",\"vendorState\":1,\"allowedPaymentTypes\":[\"ONLINE\"],"
                + "\"deliveryFee\":500,\"discountForAll\":true,\"discountValue\":50,\"ZFDeliveryFeeDiscount\":500}", Restaurant.class));
        // putFood only changes the local basket, and the invoice is computed from it. If the
        // ZFDeliveryFeeDiscount of 500 were taken in full, the amount would drop to 24750. The
        // 25000 shows it is capped at the 250 the vendor's discount leaves.
        orderManager.putFood(basket, kebab, 1, false, "test");
        // 25000 for the food and 500 - 250 - 250 for delivery
        assertEquals(25000, orderManager.getOrderInvoice(null, basket).getPayAmount());
    }

    @Test
    public void clearingWithoutABasketAtAVendorWithCouponsDropsTheStoredBaskets() {
        orderManager.setRestaurant(gson.fromJson("{\"vendorCode\":\"v1\",\"vendorState\":1,\"has_coupon\":true}", Restaurant.class));
        // With no basket passed, at a vendor whose has_coupon is true, every stored basket is
        // removed, including the one made in setup.
        orderManager.clearBasket(null);
        assertEquals(0, boxStore.boxFor(Basket.class).getAll().size());
    }

    @Test
    public void aServerFailureLeavesALocalBasketToGoOnWith() throws Exception {
        // Only the next request to this path answers 503.
        server.failOnce("/mobile/v2/basket/", 503);
        BasketState local = addKebab();
        // The state built after the failure has updated_at -100, and its basket holds the local
        // product and count.
        assertEquals(-100.0f, local.getUpdated_at(), 0f);
        assertEquals(1, local.getBasket().getProducts().size());
        assertEquals(7, local.getBasket().getProducts().get(0).getId());
        assertEquals(1, local.getBasket().getProducts().get(0).getCount());
    }

    @Test
    public void aPaymentThatComesBackFailedKeepsTheBasket() throws Exception {
        addKebab();
        // The screen is injected with this test's managers, so its effect on the basket shows up
        // in the objects checked below.
        StandIns.joinScreenToGraph(graph, FinishOrderActivity.class, screen -> {
            FinishOrderActivity_MembersInjector.injectOrderManager(screen, orderManager);
            FinishOrderActivity_MembersInjector.injectBasketManager(screen, baskets);
            FinishOrderActivity_MembersInjector.injectUserManager(screen, userManager);
        });
        // The payment's return address says it failed
        Robolectric.buildActivity(FinishOrderActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://psa.orders.example/payment?status=true"))).setup();
        // The vendor, its one food and the single stored basket all remain after the screen
        // handles the return address.
        assertEquals("v1", orderManager.getRestaurant().getVendorCode());
        assertEquals(1, baskets.getBasket(orderManager.getRestaurant()).getFoodCount());
        assertEquals(1, boxStore.boxFor(Basket.class).getAll().size());
    }
}
