/*
 * Keeps the user's order with one vendor in memory and keeps a server-side basket in step with the
 * local Basket. Edits such as adding products or choosing a coupon, address or payment option
 * change the local Basket and its ObjectBox boxes, then queue BasketCommand objects through
 * sendActions. After a 500 ms quiet period the queued commands are merged with any retry commands,
 * deduplicated and sent by syncBasket. The server's reply becomes basketState and is copied back
 * onto the basket, the payment fields, the stocks subject and the coupons subject. getOrderInvoice
 * computes a price breakdown locally from the basket, restaurant settings, VIP plans and payment
 * choices, while the current restaurant, basket code and last basket state are kept in
 * SharedPreferences so they survive a restart.
 */
package com.syvarex.android.observable;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.activity.ProductDetailsActivity;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.requests.ApplyVoucherRequest;
import com.syvarex.android.api.requests.GetCouponsRequest;
import com.syvarex.android.api.requests.NewOrderRequest;
import com.syvarex.android.api.response.ApplyVoucher;
import com.syvarex.android.api.response.GetCoupons;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.SuggestionHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.Payable;
import com.syvarex.android.model.Address;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.AddressBarStateAddress;
import com.syvarex.android.model.Bank;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.BasketAction;
import com.syvarex.android.model.BasketCommand;
import com.syvarex.android.model.BasketFood;
import com.syvarex.android.model.BasketItem;
import com.syvarex.android.model.BasketState;
import com.syvarex.android.model.CommentImage;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.CouponProduct;
import com.syvarex.android.model.Discount;
import com.syvarex.android.model.Food;
import com.syvarex.android.model.FoodTopping;
import com.syvarex.android.model.FoodVariationContainer;
import com.syvarex.android.model.MenuCategory;
import com.syvarex.android.model.Order;
import com.syvarex.android.model.OrderInvoice;
import com.syvarex.android.model.PreOrderDateGroup;
import com.syvarex.android.model.PreOrderDateItem;
import com.syvarex.android.model.ProductVariations;
import com.syvarex.android.model.Resource;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.StockItem;
import com.syvarex.android.model.SuggestionItem;
import com.syvarex.android.model.Topping;
import com.syvarex.android.model.User;
import com.syvarex.android.model.VipDiscountPlan;
import com.syvarex.android.repository.OrderRepository;
import com.syvarex.android.ui.model.ResourceConsumer;
import com.syvarex.android.zooket.productdetail.ZooketProductDetailActivity;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.Unit;

@Singleton
public class ObservableOrderManager extends LiveData<Order> {

    public static final String ONLINE_PAYMENT_METHOD_JIRING = "jiring";
    /**
     * Sentinel value of updated_at in a BasketState reply: syncBasket treats a reply carrying it
     * as offline, keeps that batch's commands for the next sync and schedules a delayed coupon
     * fetch.
     */
    public static final int OFFLINE_BASKET_STATE_CODE = -100;

    /**
     * Error messages that putFood puts in Resource.error on basketActionSubject, together with a
     * BasketAction for the rejected food, so observers can tell why an add was refused.
     */
    public static final String ADD_PRODUCT_STATE_VENDOR_IS_CLOSED = "ADD_PRODUCT_STATE_VENDOR_IS_CLOSED";
    public static final String ADD_PRODUCT_STATE_VENDOR_DOES_NOT_DELIVER = "ADD_PRODUCT_STATE_VENDOR_DOES_NOT_DELIVER";
    public static final String ADD_PRODUCT_STATE_ORDER_TIME_NOT_SELECTED = "ADD_PRODUCT_STATE_ORDER_TIME_NOT_SELECTED";
    public static final String ADD_PRODUCT_STATE_TOPPINGS_NOT_SELECTED = "ADD_PRODUCT_STATE_TOPPINGS_NOT_SELECTED";
    public static final String ADD_PRODUCT_STATE_INVALID_TOPPINGS = "ADD_PRODUCT_STATE_INVALID_TOPPINGS";
    public static final String ADD_PRODUCT_STATE_PRODUCT_IS_DISABLED = "ADD_PRODUCT_STATE_PRODUCT_IS_DISABLED";
    public static final String ADD_PRODUCT_OUT_OF_STOCK = "ADD_PRODUCT_OUT_OF_STOCK";
    public static final String ADD_PRODUCT_MORE_THAN_CAP = "ADD_PRODUCT_MORE_THAN_CAP"; //products more than capacity

    /**
     * Request code passed to startActivityForResult when a product thumbnail opens
     * ProductDetailsActivity; a result handler has to compare against this same value.
     */
    public static final int PRODUCT_DETAIL_REQUEST_CODE = 9922;
    /**
     * Source of the address chosen in the address bar; selectBestAddress, recreateBasket and
     * createBasket read it to pick an address for the server basket.
     */
    private final ObservableAddressBarState addressBarState;
    /**
     * The object posted to LiveData observers; getRestaurant reads its currentRestaurant, so it is
     * created in the constructor before any method can call getRestaurant.
     */
    public Order order;

    /**
     * Holds the syncBasket and deleteBasket subscriptions so they are kept together in one
     * container.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private final Application application;
    private final AppExecutors appExecutors;
    private AnalyticsHelper analyticsHelper;
    private NewObservableBasketManager basketManager;
    /**
     * Rebuilt by buildOrderRequest on each submitOrder call and set to null at the start of that
     * call, so it only holds data for the order being submitted.
     */
    private NewOrderRequest orderRequest;
    /**
     * Emits the outcome of each putFood or removeFood call; a failed add carries one of the
     * ADD_PRODUCT constants as its message.
     */
    private PublishSubject<Resource<BasketAction>> basketActionSubject;
    private final OrderRepository orderRepository;
    private final UserManager userManager;
    private final SuggestionHelper suggestionHelper;
    /**
     * Latest coupon list with a loading or error status; filled by getCoupons and by
     * applyBasketState, and re-emitted unchanged by refreshCoupons.
     */
    private final BehaviorSubject<Resource<ArrayList<Coupon>>> couponsSubject;
    /**
     * Subscribed in the constructor so the stocks field follows it; applyBasketState pushes the
     * server's available stocks onto it.
     */
    private final BehaviorSubject<ArrayList<StockItem>> stocksSubject;
    /**
     * Copy of the last list emitted on stocksSubject; getStockForProduct and hasStock read it.
     */
    private ArrayList<StockItem> stocks = new ArrayList<>();
    /**
     * Either the default "ONLINE", "CASH", or whatever type the server returned; getOrderInvoice
     * replaces a null value with "ONLINE" before comparing.
     */
    private String paymentType = "ONLINE";
    private Bank selectedBank = null;
    private boolean useCredit = false;
    /**
     * Discount from an applied voucher; while it is positive the invoice skips VIP discounts, and
     * while it is nonzero the vendor-discount cashback is skipped.
     */
    private int voucherDiscountAmount = 0;

    private final Gson gson;
    private final SharedPreferences preferences;
    private final Box<Food> foodBox;
    private Box<BasketItem> basketItemBox;
    private Box<Basket> basketBox;

    /**
     * Last state accepted from the server; null before the first reply and after resetBasketState,
     * in which case getPayablePrice returns 0.
     */
    private BasketState basketState;

    /**
     * 250 ms timer started by scheduleBasketSave; it is disposed and replaced on every call so
     * only the last of a quick series of edits runs getCoupons.
     */
    private Disposable pendingBasketUpdate;
    /**
     * Disposed before each new coupon request so that only the newest request delivers its result
     * to couponsSubject.
     */
    private Disposable couponsDisposable;
    /**
     * 500 ms debounce timer of sendActions; replacing it means a burst of calls leads to a single
     * syncBasket.
     */
    private Disposable pendingActionsDisposable;

    /**
     * Holds the latest Resource of BasketState for observers and is given persistOnChange as its
     * callback, which writes the current value to preferences under KEY_BASKET_STATE.
     */
    private BehaviorSubjectContainer<Resource<BasketState>> basketStateSubject = new BehaviorSubjectContainer<>(this::persistOnChange);
    /**
     * Server id of the basket, sent with every sync and used as the reserver identity of a
     * submitted order; an empty string means no server basket exists yet.
     */
    private String basketCode = "";
    /**
     * Commands queued by sendActions and not yet sent; both writers and the reader lock on this
     * list itself, so a command added while a batch is copied lands in the next batch.
     */
    private ArrayList<BasketCommand> pendingCommands = new ArrayList<>();
    /**
     * Commands of a sync that ended offline or in an error without data; dedupeCommands appends
     * them to the next batch, and clearBasketCode drops them with the old basket code.
     */
    private ArrayList<BasketCommand> retryCommands = new ArrayList<>();

    //Products known to the basket, persisted in the food box
    private ArrayList<Food> temporaryProducts = new ArrayList<>();

    /**
     * updated_at of the last state accepted; a reply with a smaller value is treated as stale and
     * not applied. resetBasket sets it back to 0.
     */
    private double lastUpdatedAt = 0;

    /**
     * Id of the screen currently using the basket, compared with the CONTEXT constants: values up
     * to 11 make putFood and removeFood schedule a coupon fetch, values of 12 and more make coupon
     * changes go to the server at once. With CONTEXT_FINISH_ORDER (10) the first rule applies.
     */
    private int basketContext = 0;
    /**
     * Number of syncBasket requests without a reply; a successful reply only applies and emits its
     * state once this falls back to 0.
     */
    private int pendingRequests = 0;
    public static final int CONTEXT_BASKET_LIST = 12;
    public static final int CONTEXT_FINISH_ORDER = 10;
    public static final int CONTEXT_RESTAURANT_DETAILS = 11;
    public static final int CONTEXT_ADDRESS_LIST = 13;
    public static final int CONTEXT_ORDER_CONFIRMATION = 14;

    /**
     * Adapter for the callback of BehaviorSubjectContainer, which is a Kotlin function type and
     * therefore has to return Unit.INSTANCE.
     */
    private Unit persistOnChange() {
        persistBasketState();
        return Unit.INSTANCE;
    }

    /**
     * Takes its collaborators from injection; the boxes are opened before the persisted products
     * are read from foodBox, and the restaurant, basket code and basket state are restored from
     * preferences.
     */
    @Inject
    public ObservableOrderManager(
            ObservableAddressBarState addressBarState,
            NewObservableBasketManager basketManager,
            SharedPreferences preferences,
            AppExecutors appExecutors,
            Application application,
            BehaviorSubject<Resource<ArrayList<Coupon>>> couponsSubject,
            BehaviorSubject<ArrayList<StockItem>> stocksSubject,
            Gson gson,
            PublishSubject<Resource<BasketAction>> basketActionSubject,
            OrderRepository orderRepository,
            UserManager userManager,
            SuggestionHelper suggestionHelper,
            AnalyticsHelper analyticsHelper,
            BoxStore boxStore) {

        this.addressBarState = addressBarState;
        this.orderRepository = orderRepository;
        this.basketManager = basketManager;
        this.preferences = preferences;
        this.application = application;
        this.appExecutors = appExecutors;
        this.basketActionSubject = basketActionSubject;
        this.gson = gson;
        this.userManager = userManager;
        this.suggestionHelper = suggestionHelper;
        this.couponsSubject = couponsSubject;
        this.analyticsHelper = analyticsHelper;
        this.stocksSubject = stocksSubject;

        foodBox = boxStore.boxFor(Food.class);
        basketItemBox = boxStore.boxFor(BasketItem.class);
        basketBox = boxStore.boxFor(Basket.class);

        // Keeps the stocks field equal to the latest list; because a BehaviorSubject replays its
        // current value on subscribe, a list emitted before construction is picked up too. Errors
        // and completion are ignored.
        stocksSubject.subscribe(new ResourceObserver<ArrayList<StockItem>>() {
            @Override
            public void onNext(ArrayList<StockItem> stockItems) {
                stocks = stockItems;
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        orderRequest = new NewOrderRequest();
        // Built from the persisted restaurant so getRestaurant returns a usable vendor before
        // setRestaurant is ever called.
        order = new Order(loadCurrentRestaurant());

        //Load persisted cart code
        basketCode = getBasketCode();

        // Restores the last persisted state as the first value observers receive, or
        // Resource.success(null) when nothing was stored.
        basketStateSubject.onNext(fetchBasketState());

        //Load persisted products
        temporaryProducts.addAll(foodBox.getAll());
    }

    @NonNull
    private Restaurant loadCurrentRestaurant() {
        // An invalid or empty stored string yields a fresh Restaurant instead of a parse, keeping
        // the @NonNull promise for that case.
        String currentRestaurantJson = preferences.getString("KEY_CURRENT_RESTAURANT", "");
        if (!ValidatorHelper.isValidString(currentRestaurantJson)) {
            return new Restaurant();
        }
        return gson.fromJson(currentRestaurantJson, Restaurant.class);
    }

    /**
     * Runs when the 500 ms timer fires: copies and clears the queue under its lock, then syncs the
     * copy, so commands queued during the network call wait for the next batch.
     */
    private void sendPendingCommands(boolean checkForPreferredCoupon, Basket basket, Long aLong) throws Exception {
        ArrayList<BasketCommand> commands;
        synchronized (pendingCommands) {
            commands = new ArrayList<>(pendingCommands);
            pendingCommands.clear();
        }
        syncBasket(checkForPreferredCoupon, commands, basket);
    }

    /**
     * Maps a stock value to the form used by putFood: null becomes -1 (not tracked), a negative
     * value becomes 0 (none left), anything else is kept. Example: null gives -1, -5 gives 0, 7
     * gives 7.
     */
    public static int convertStockFormat(Integer i) {
        if (i == null) {
            return -1;
        }

        if (i < 0) {
            return 0;
        }

        return i;
    }

    /**
     * Sends one batch of commands to the repository together with the basket code and the current
     * basketState; the request runs on the network executor and its callbacks on the disk
     * executor. Being synchronized, two batches are never set up at the same time.
     */
    private synchronized void syncBasket(Boolean checkForPreferredCoupon, ArrayList<BasketCommand> commands,
                                         Basket basket) {

        // Counted before the request starts, so a reply to an earlier request that arrives
        // meanwhile sees this one pending and holds back from applying its state.
        incrementPendingRequests();

        // Also pulls in and clears retryCommands, so commands that failed earlier ride along with
        // this batch.
        dedupeCommands(commands);

        disposables.add(orderRepository.syncBasket(basket, this, commands, basketCode, checkForPreferredCoupon, basketState)
                .subscribeOn(Schedulers.from(appExecutors.networkIO()))
                .observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe(new ResourceConsumer<BasketState>(null) {

                    @Override
                    public void onLoading(@Nullable BasketState data) {
                        basketStateSubject.onNext(Resource.loading(data));
                    }

                    @Override
                    public void onSuccess(@Nullable BasketState data) {
                        // Lowered first so the hasPendingRequests checks below already count this
                        // reply as answered.
                        finishRequest();

                        if (data != null) {
                            if (data.getUpdated_at() == OFFLINE_BASKET_STATE_CODE) {
                                //Offline response: keep the commands for the next sync
                                retryCommands.addAll(commands);
                                // The offline state then still falls through and is stored,
                                // setting lastUpdatedAt to -100, so any later real reply passes
                                // the staleness check.
                                scheduleBasketSave(basket);
                            } else if (lastUpdatedAt > data.getUpdated_at()) {
                                //Response older than the last applied state
                                emitSuccess();
                                // Emits the state already held rather than the stale reply, only
                                // refreshing its loading flag.
                                return;
                            }
                        }

                        if (data != null) {
                            lastUpdatedAt = data.getUpdated_at();
                            basketState = data;
                            // The voucher balloon is shown only when the state holds a positive
                            // voucher price and a valid voucher code and this batch contained a
                            // setVoucher command.
                            basketState.setShowVoucherBaloon(hasVoucherCommand(basketState));
                        }

                        // Example: two syncs in flight; the first reply leaves the count at 1, so
                        // its state is stored but neither applied nor emitted, and the second
                        // reply then applies and emits the newest state.
                        if (!hasPendingRequests()) {
                            applyBasketState();
                            emitSuccess();
                        }
                    }

                    // Reads the commands of this batch, captured by the callback, not the global
                    // queue.
                    private boolean hasVoucherCommand(BasketState state) {
                        if (state.getBasket().getVoucherPrice() <= 0 || !ValidatorHelper.isValidString(state.getBasket().getVoucher_code())) {
                            return false;
                        }

                        for (BasketCommand basketCommand : commands) {
                            if ("setVoucher".equals(basketCommand.getAction()))
                                return true;
                        }

                        return false;

                    }

                    // Copies the accepted server state onto the local basket and onto this
                    // manager's payment, coupon, stock and voucher fields.
                    private void applyBasketState() {
                        // Stores the server's basket id, so later syncs and the order request
                        // refer to the same server basket.
                        setBasketCode(basketState.getBasket().getId());
                        HashMap<Food, Integer> products = new HashMap<>();

                        /*Set products*/
                        for (BasketState.Basket.Product p : basketState.getBasket().getProducts()) {
                            Food product = Food.findById(p.getId(), temporaryProducts);
                            if (product != null) {
                                Food newProduct = Food.CopyFood(product);
                                newProduct.setSelectedToppings(p.getToppings());
                                newProduct.setPrice(p.getPrice());
                                products.put(newProduct, p.getCount());
                            }
                        }

                        // Replaces the whole product map, so the server's list wins over local
                        // edits made since the batch was sent.
                        basket.setProducts(products);

                        /*Set delivery fee */
                        if (basketState.getBasket().getAddress() != null) {
                            // Moves the basket-level delivery price onto the address, so
                            // getInvoiceAddress and the invoice use the server's fee.
                            basketState.getBasket().getAddress().setDeliveryFee(basketState.getBasket().getDeliveryPrice());
                        }
                        setAddressOnBasket(basket, basketState.getBasket().getAddress());

                        /*Set payment type*/
                        setPaymentType(basketState.getBasket().getPayment_type());
                        /*Set credit*/
                        setUseCredit(basketState.getBasket().getUse_credit());
                        /*Set voucher discount*/
                        setVoucherDiscountAmount(basketState.getBasket().getVoucherPrice());
                        /*Set bank code*/
                        for (Bank bank : basketState.getGateways()) {
                            if (bank.getBankCode().equals(basketState.getBasket().getBank())) {
                                setSelectedBank(bank);
                                break;
                            }
                        }

                        /*Set Coupon*/
                        Coupon currentCoupon = basket.getSelectedCoupon();
                        boolean selectedByUser = false;
                        boolean isNoCoupon = false;
                        if (currentCoupon != null) {
                            selectedByUser = currentCoupon.isSelectedByUser();
                            isNoCoupon = currentCoupon.isNoCoupon();
                        }

                        if (basketState.getBasket().getSelected_coupon() == null) {
                            if (isNoCoupon) {
                                clearCouponOnBasket(basket);
                            } else {
                                removeCoupon(basket);
                            }
                        } else {
                            setCouponOnBasket(basket, basketState.getBasket().getSelected_coupon(), selectedByUser);
                        }

                        /*Sync stock*/
                        basketState.getStocks().recalculateStock(getProductVariationsIfContainsStockProduct(basket));
                        // When the server gave no available stocks an empty list is emitted,
                        // replacing the previous stocks for getStockForProduct.
                        if (ValidatorHelper.listSize(basketState.getStocks().getAvailable_stocks()) > 0) {
                            stocksSubject.onNext(basketState.getStocks().getAvailable_stocks());
                        } else {
                            stocksSubject.onNext(new ArrayList<>());
                        }

                        /*Set Voucher discount*/
                        voucherDiscountAmount = basketState.getBasket().getVoucherPrice();

                        /*Set Coupon list*/
                        if (ValidatorHelper.listSize(basketState.getBasket().getCoupon_list()) == 0) {
                            couponsSubject.onNext(Resource.success(new ArrayList<>()));
                        } else {
                            couponsSubject.onNext(Resource.success(basketState.getBasket().getCoupon_list()));
                        }
                    }

                    // stillLoading tells observers whether another sync is still outstanding when
                    // this state is shown.
                    private void emitSuccess() {
                        basketState.setStillLoading(hasPendingRequests());
                        basketStateSubject.onNext(Resource.success(basketState));
                    }

                    @Override
                    public void onError(@Nullable BasketState data, @Nullable String message, int code) {
                        finishRequest();

                        //404: the response is ignored
                        if (code == 404) {
                            return;
                        }

                        // With server data that state is adopted; without it the old state's
                        // message is cleared and the batch is kept in retryCommands for the next
                        // sync.
                        if (data != null) {
                            basketState = data;
                        } else {
                            if (basketState != null) {
                                basketState.setMessage("");
                            }
                            retryCommands.addAll(commands);
                        }

                        if (basketState != null) {
                            basketState.setStillLoading(hasPendingRequests());
                        }

                        // Emitted even when basketState is null, so observers still learn of the
                        // error.
                        basketStateSubject.onNext(Resource.error(message, basketState));

                        if (basketState != null) {
                            // Unlike the success path, the state is applied here even while other
                            // requests are outstanding.
                            applyBasketState();
                        }
                    }
                }, Throwable::printStackTrace));
    }

    /**
     * Prefers the address from the address bar when it is in the list and passes getAddressError,
     * using the list's own instance and sending SetAddress via setCurrentAddress. Otherwise the
     * first address is set locally only, if it is valid. A null or empty list changes nothing.
     */
    public void selectBestAddress(Basket basket, ArrayList<Address> addresses) {
        if (ValidatorHelper.listSize(addresses) == 0)
            return;

        AddressBarState addressBarState = this.addressBarState.getAddressBarState();
        if (addressBarState instanceof AddressBarStateAddress) {
            Address chosenOne = ((AddressBarStateAddress) addressBarState).getAddress();
            if (chosenOne != null && addresses.contains(chosenOne)) {
                chosenOne = addresses.get(addresses.indexOf(chosenOne));
                if (getAddressError(chosenOne) == null) {
                    setCurrentAddress(basket, chosenOne);
                    return;
                }
            }
        }
        if (getAddressError(addresses.get(0)) == null) {
            setAddressOnBasket(basket, addresses.get(0));
        }

    }

    /**
     * Clamped at 0: if extra replies drove the count negative, a later increment would leave it at
     * 0 with a request in flight, and a reply would be applied too early.
     */
    private void finishRequest() {
        pendingRequests--;
        if (pendingRequests < 0) {
            pendingRequests = 0;
        }
    }

    /**
     * Fetches coupons for the current vendor and basket, keeping an auto-selected coupon current.
     * Nothing is requested when the restaurant has no coupons or no valid vendor code; the
     * previous request is disposed in every case except when the vendor has no coupons.
     */
    public void getCoupons(Basket basket) {
        if (!getRestaurant().isHasCoupon())
            return;

        if (couponsDisposable != null) {
            couponsDisposable.dispose();
        }

        if (!ValidatorHelper.isValidString(getRestaurant().getVendorCode()))
            return;

        String selectedPreOrderDate = "";
        // The pre-order date value is sent only when a pre-order is fully saved; otherwise an
        // empty string goes in the request.
        if (isPreOrderSaved(basket)) {
            selectedPreOrderDate = basket.getPreorderDateItem().getValue();
        }

        couponsDisposable = orderRepository.getCoupons(new GetCouponsRequest(
                        getRestaurant().getVendorCode(),
                        basket.getItems(),
                        selectedPreOrderDate,
                        basket.hasDailyDealProduct()))
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe(new ResourceConsumer<GetCoupons>(application.getResources()) {

                    @Override
                    public void onLoading(@Nullable GetCoupons data) {
                        // The loading value keeps the previous list as its data, so a list stays
                        // visible while the request runs.
                        couponsSubject.onNext(Resource.loading(couponsSubject.getValue().data));
                    }

                    @Override
                    public void onSuccess(@Nullable GetCoupons data) {
                        //Check if coupon is still valid
                        Coupon selectedCoupon = basket.getSelectedCoupon();
                        if (selectedCoupon != null && !selectedCoupon.isNoCoupon()) {
                            // The no-coupon marker is exempt; any other selected coupon that is no
                            // longer among the earned coupons is cleared, locally and on the
                            // server when the context allows.
                            if (!Coupon.getEarnedCoupons(data.getCoupons()).contains(selectedCoupon)) {
                                clearCoupon(basket);
                                selectedCoupon = null;
                            }
                        }

                        // Automatic selection only happens when the user has not chosen a coupon.
                        // Each earned, auto-selected coupon other than the current one is set in
                        // list order, so with several such coupons the last one stays selected.
                        if (selectedCoupon == null || !selectedCoupon.isSelectedByUser()) {
                            for (Coupon coupon : data.getCoupons()) {
                                if (coupon.isEarned() && coupon.isAutoSelected()) {
                                    if (!coupon.equals(selectedCoupon)) {
                                        coupon.setNearMessage(application.getString(R.string.couponSelectedForYou, coupon.getTitle()));
                                        setCoupon(basket, coupon, false);
                                    }
                                }
                            }
                        }

                        // Emitted after any selection change, so observers see the list together
                        // with the basket's final coupon.
                        couponsSubject.onNext(Resource.success(data.getCoupons()));
                    }

                    @Override
                    public void onError(@Nullable GetCoupons data, @Nullable String message) {
                        couponsSubject.onNext(Resource.error(message, null));
                    }
                }, throwable -> couponsSubject.onNext(Resource.error(throwable.getMessage(), null)));
    }

    /**
     * Adds a single unit; see the quantity overload for the checks.
     */
    public void putFood(Basket basket, Food food, boolean setToppings, String action_type) {
        putFood(basket, food, 1, setToppings, action_type);
    }

    /**
     * Checks run in a fixed order and the first failure emits its error on basketActionSubject and
     * returns: disabled product, vendor state, pre-order date, stock, capacity, topping selection,
     * topping validity. Only after all pass is the product added and success emitted.
     */
    public void putFood(Basket basket, Food food, int quantity, boolean setToppings, String action_type) {

        analyticsHelper.setEvent("add product", action_type);
        analyticsHelper.setEvent("add badged product", food.getPopularityBadgeName());

        // Fills in a fixed closed-vendor text when the restaurant has none, so a closed-vendor
        // message has text to show.
        if (!ValidatorHelper.isValidString(getRestaurant().getVendorStateText())) {
            getRestaurant().setVendorStateText("در حال حاضر رستوران بسته است");
        }

        if (food.isDisabledUntil()) {
            basketActionSubject.onNext(Resource.error(ADD_PRODUCT_STATE_PRODUCT_IS_DISABLED, new BasketAction(food, BasketAction.ACTION_ADD)));
            return;
        }


        // State 1 passes; 2 passes only when the vendor has pre-order groups and a pre-order is
        // saved; 4 gives VENDOR_DOES_NOT_DELIVER; 3 and any other value give VENDOR_IS_CLOSED.
        switch (getRestaurant().getVendorState()) {
            case 1:
                break;
            case 2:
                if (hasPreOrderGroups()) {
                    if (!isPreOrderSaved(basket)) {
                        basketActionSubject.onNext(Resource.error(ADD_PRODUCT_STATE_ORDER_TIME_NOT_SELECTED, new BasketAction(food, BasketAction.ACTION_ADD)));
                        return;
                    }
                } else {
                    basketActionSubject.onNext(Resource.error(ADD_PRODUCT_STATE_VENDOR_IS_CLOSED, new BasketAction(food, BasketAction.ACTION_ADD)));
                    return;
                }
                break;
            case 4:
                basketActionSubject.onNext(Resource.error(ADD_PRODUCT_STATE_VENDOR_DOES_NOT_DELIVER, new BasketAction(food, BasketAction.ACTION_ADD)));
                return;
            case 3:
                basketActionSubject.onNext(Resource.error(ADD_PRODUCT_STATE_VENDOR_IS_CLOSED, new BasketAction(food, BasketAction.ACTION_ADD)));
                return;
            default:
                basketActionSubject.onNext(Resource.error(ADD_PRODUCT_STATE_VENDOR_IS_CLOSED, new BasketAction(food, BasketAction.ACTION_ADD)));
                return;
        }

        // Applies to every state that passed above: a vendor with pre-order groups needs both a
        // group and an item set on the basket. Unlike isPreOrderSaved, the item's value string is
        // not checked here.
        if (hasPreOrderGroups()) {
            if (!hasPreOrderDate(basket)) {
                basketActionSubject.onNext(Resource.error(ADD_PRODUCT_STATE_ORDER_TIME_NOT_SELECTED, new BasketAction(food, BasketAction.ACTION_ADD)));
                return;
            }
        }

        int countByFoodId = getCountByFoodId(food, basket);
        // A stock of -1 means the product is not tracked. Otherwise adding is refused when the
        // basket count plus the added quantity exceeds the stock. Example: stock 3 with 3 already
        // in the basket is rejected.
        if (getStockForProduct(food.getId()) >= 0 && countByFoodId + quantity > getStockForProduct(food.getId())) {
            basketActionSubject.onNext(Resource.error(ADD_PRODUCT_OUT_OF_STOCK, new BasketAction(food, BasketAction.ACTION_ADD)));
            return;
        }

        // A negative capacity means no limit, with the same rule as stock.
        if (food.getCapacity() >= 0 && countByFoodId + quantity > food.getCapacity()) {
            basketActionSubject.onNext(Resource.error(ADD_PRODUCT_MORE_THAN_CAP, new BasketAction(food, BasketAction.ACTION_ADD)));
            return;
        }

        // setToppings set means no toppings were chosen for this add, so a product with topping
        // groups is reported as TOPPINGS_NOT_SELECTED instead of being added.
        if (setToppings) {
            if (food.getToppingGroups().size() > 0) {
                basketActionSubject.onNext(Resource.error(ADD_PRODUCT_STATE_TOPPINGS_NOT_SELECTED, new BasketAction(food, BasketAction.ACTION_ADD)));
                return;
            }
        }

        if (!food.isToppingValid()) {
            basketActionSubject.onNext(Resource.error(ADD_PRODUCT_STATE_INVALID_TOPPINGS, new BasketAction(food, BasketAction.ACTION_ADD)));
            return;
        }

        // A true result from addProduct triggers the reset below.
        boolean hasEmptyBasket = basket.addProduct(food, quantity, basketItemBox);
        basketActionSubject.onNext(Resource.success(new BasketAction(food, BasketAction.ACTION_ADD)));
        // Contexts up to CONTEXT_RESTAURANT_DETAILS refresh coupons after a 250 ms pause; the
        // basket screens sync through their own commands instead.
        if (basketContext <= CONTEXT_RESTAURANT_DETAILS) {
            scheduleBasketSave(basket);
        }

        // Resets data left from an earlier order: a no-coupon marker whose title differs from this
        // vendor's code is cleared, temporary products, address and payment choices are reset, and
        // the coupon is cleared again when the vendor offers none.
        if (hasEmptyBasket) {
            if (isNoCoupon(basket) && !basket.getSelectedCoupon().getTitle().equals(getRestaurant().getVendorCode())) {
                clearCoupon(basket);
            }
            clearTemporaryBasketProducts();
            setAddressOnBasket(basket, null);
            resetPaymentData();
            if (!getRestaurant().isHasCoupon()) {
                clearCoupon(basket);
            }
        }
    }

    /**
     * Unlike putFood there are no vendor or stock checks; the product is removed and success is
     * always emitted.
     */
    public void removeFood(Basket basket, Food food, boolean shouldRemoveAll, String action_type) {
        analyticsHelper.setEvent("remove product", action_type);
        analyticsHelper.setEvent("remove badged product", food.getPopularityBadgeName());
        basket.removeProduct(food, shouldRemoveAll, basketItemBox);
        basketActionSubject.onNext(Resource.success(new BasketAction(food, BasketAction.ACTION_REMOVE)));
        if (basketContext <= CONTEXT_RESTAURANT_DETAILS) {
            scheduleBasketSave(basket);
        }
    }

    public int getCountByFoodId(Food food, Basket basket) {
        return basket.getProductCountById(food.getId());
    }

    /**
     * Returns the converted stock of the first matching item, or -1 when the list is empty or has
     * no such id, meaning the product is not tracked.
     */
    public int getStockForProduct(int productId) {

        if (ValidatorHelper.listSize(stocks) > 0) {
            for (StockItem i : stocks) {
                if (i.getId() == productId) {
                    return convertStockFormat(i.getStock());
                }
            }
        }

        return -1;
    }

    /**
     * Empties the observed basket state for a newly opened vendor; the pre-order choice is cleared
     * only when the basket already holds products.
     */
    public void initializeVendor(Basket basket) {
        basketStateSubject.onNext(Resource.success(null));
        if (basket.getItems().size() > 0) {
            basket.clearPreOrder();
        }
    }

    /**
     * Each setter posts the order, so observers are notified once per field.
     */
    public void resetPaymentData() {
        setPaymentType("ONLINE");
        setUseCredit(false);
        setSelectedBank(null);
        setVoucherDiscountAmount(0);
    }

    public boolean hasStock() {
        return ValidatorHelper.listSize(stocks) > 0;
    }

    public ArrayList<StockItem> getStocks() {
        return stocks;
    }

    /**
     * Precedence: the address passed in, then the basket's address, then a new Address that gets
     * the restaurant's delivery fee and delivering flag only when the vendor is available.
     */
    public Address getInvoiceAddress(Basket basket, Address addressInQuestion) {
        if (addressInQuestion != null) {
            return addressInQuestion;
        }
        if (basket.getSelectedAddress() != null) {
            return basket.getSelectedAddress();
        } else {
            Address fallbackAddress = new Address();
            if (getRestaurant().isVendorAvailable()) {
                fallbackAddress.setDeliveryFee(getRestaurant().getDeliveryFee());
                fallbackAddress.setDelivering(true);
            }
            return fallbackAddress;
        }
    }

    /**
     * Builds the price breakdown in integer steps: product and topping totals, coupon rewards, VIP
     * plans, packing, delivery, tax, bank and company discounts, then totals. The pay amount is
     * the full price less the discount total, and cashback is reported apart without lowering it.
     */
    public OrderInvoice getOrderInvoice(Address addressInQuestion, Basket basket) {
        Coupon coupon = basket.getSelectedCoupon();
        User user = userManager.getUser();

        ArrayList<VipDiscountPlan> userDiscountPlans = userManager.getUser().getVipDiscountPlans();
        ArrayList<Integer> vipDiscounts = new ArrayList<>();
        ArrayList<Integer> otherVipCredits = new ArrayList<>();
        int vipDiscountPlanLength = 0;

        if (userDiscountPlans != null) {
            vipDiscountPlanLength = userDiscountPlans.size();
        }

        for (int i = 0; i < vipDiscountPlanLength; i++) {
            vipDiscounts.add(0);
        }

        if (paymentType == null) {
            paymentType = "ONLINE";
        }

        OrderInvoice result = new OrderInvoice();

        int totalFoodPrice = 0, totalBasketPackingPrice = 0, totalRawFoodPrice = 0, totalFoodDiscount = 0, couponDiscount = 0, couponCashBack = 0,
                vipDiscount = 0, vipCashBack = 0, packingDiscount = 0, deliveryDiscount = 0, deliveryFee = 0, totalDiscount = 0,
                totalPriceWithoutDiscount = 0, cashBack = 0, tax = 0, taxDiscount = 0, toppingTax = 0, bankDiscount = 0, companyDiscount = 0;

        // A missing count counts as 0. Tax is computed per line in int, multiplying before
        // dividing; with a price-minus-discount difference of 8000, VAT 9 and count 2 this gives
        // 144000 / 100 = 1440.
        for (Food x : basket.getItems().keySet()) {
            Integer count = basket.getItems().get(x) == null ? 0 : basket.getItems().get(x);
            totalFoodPrice += count * x.getPrice();
            totalBasketPackingPrice += count * x.getContainerPrice();
            toppingTax += count * NumberHelper.positiveDifference(x.getPrice(), x.getDiscount()) * x.getVat() / 100;

            // Product discounts only count when the restaurant allows the current payment type.
            if (getRestaurant().getAllowedPaymentTypes().contains(paymentType)) {
                totalFoodDiscount += count * x.getDiscount();
            }

            // Toppings are charged at the product's count and taxed with the product's VAT rate.
            for (Topping t : x.getSelectedToppings()) {
                totalFoodPrice += count * t.getPrice();
                toppingTax += count * NumberHelper.positiveDifference(t.getPrice(), t.getDiscount()) * x.getVat() / 100;
                totalBasketPackingPrice += count * t.getContainerPrice();
                if (getRestaurant().getAllowedPaymentTypes().contains(paymentType)) {
                    totalFoodDiscount += count * t.getDiscount();
                }
            }
        }

        // Extra products granted by the coupon raise the food total by price times quantity,
        // without a matching discount line.
        if (coupon != null && coupon.getReward().getExtraProducts() != null) {
            for (CouponProduct p : coupon.getReward().getExtraProducts()) {
                totalFoodPrice += p.getPrice() * p.getQuantity();
            }
        }

        //Basket coupon discount
        if (coupon != null && coupon.getReward().getBasketDiscount() != null) {
            Discount basketDiscount = coupon.getReward().getBasketDiscount();
            // The coupon applies to the food total after product discounts; a percent or
            // percentage coupon also lowers the product tax by the same rule, while a cashback
            // coupon adds to cashback instead of the discount.
            if (!basketDiscount.isCashBack()) {
                couponDiscount = basketDiscount.apply(totalFoodPrice - totalFoodDiscount);
                String discountType = basketDiscount.getType();
                totalFoodDiscount += couponDiscount;
                if ("percent".equals(discountType) || "percentage".equals(basketDiscount.getType())) {
                    toppingTax -= basketDiscount.apply(toppingTax);
                }
            } else {
                couponCashBack = couponCashBack + basketDiscount.apply(totalFoodPrice - totalFoodDiscount);
            }
        }

        // VIP plans count only for VIP users paying ONLINE without a voucher; the best cash plan
        // and the best cashback plan are taken separately with Math.max, not summed.
        if (user.isVip() && voucherDiscountAmount <= 0 && paymentType.equals("ONLINE")) {
            for (int i = 0; i < vipDiscountPlanLength; i++) {
                VipDiscountPlan vipDiscountPlan = userDiscountPlans.get(i);
                if (vipDiscountPlan.isCash()) {
                    vipDiscount = Math.max(vipDiscount, vipDiscountPlan.apply(totalFoodPrice - totalFoodDiscount));
                } else {
                    vipCashBack = Math.max(vipCashBack, vipDiscountPlan.apply(totalFoodPrice - totalFoodDiscount));
                }
            }
        }

        cashBack += couponCashBack + vipCashBack;

        //Basket packing
        if (getRestaurant().getContainerFee() > 0) {
            if (getRestaurant().getContainerPriceType().equals("AMOUNT")) {
                totalBasketPackingPrice = getRestaurant().getContainerFee();
            } else {
                totalBasketPackingPrice = (totalFoodPrice - totalFoodDiscount) *
                        getRestaurant().getContainerFee() / 100;
            }
        }

        //Basket packing discount
        if (totalBasketPackingPrice > 0) {
            // A restaurant-wide discount applies its percentage to packing; a coupon packaging
            // reward then works on what remains, as cashback or as more discount.
            if (getRestaurant().isDiscountForAll() && getRestaurant().getAllowedPaymentTypes().contains(paymentType)) {
                packingDiscount = (int) (0 + totalBasketPackingPrice * getRestaurant().getDiscountValue() / 100.0);
            }

            if (coupon != null && coupon.getReward().getPackagingDiscount() != null) {
                Discount packagingDiscount = coupon.getReward().getPackagingDiscount();
                if (packagingDiscount.isCashBack()) {
                    cashBack = cashBack + packagingDiscount.apply(totalBasketPackingPrice - packingDiscount);
                } else {
                    packingDiscount = packingDiscount + packagingDiscount.apply(totalBasketPackingPrice - packingDiscount);
                }
            }
        }

        deliveryFee = getInvoiceAddress(basket, addressInQuestion).getDeliveryFee();
        // A negative fee on the address falls back to the restaurant's service fee.
        if (deliveryFee < 0) {
            deliveryFee = getRestaurant().getServiceFee();
        }

        //Delivery fee discount
        if (getRestaurant().isDiscountForAll() && getRestaurant().getAllowedPaymentTypes().contains(paymentType)) {
            // Delivery discount from the restaurant-wide percentage, then a coupon delivery reward
            // on the remainder.
            deliveryDiscount = (int) (0 + deliveryFee * (getRestaurant().getDiscountValue()) / 100.0);
        }

        //Delivery coupon discount
        if (coupon != null && coupon.getReward().getDeliveryDiscount() != null) {
            Discount deliveryDiscountObj = coupon.getReward().getDeliveryDiscount();
            if (deliveryDiscountObj.isCashBack()) {
                cashBack += deliveryDiscountObj.apply(deliveryFee - deliveryDiscount);
            } else {
                deliveryDiscount += deliveryDiscountObj.apply(deliveryFee - deliveryDiscount);
            }
        }

        // Tax is added only when enabled and not included in prices; the product, delivery and
        // packing parts each have their own switch, and the delivery part is skipped for ZF
        // express. Example: a delivery difference of 15000 at 9 percent adds 1350.
        if (getRestaurant().isTaxEnabled() && !getRestaurant().isTaxIncluded()) {
            if (getRestaurant().isTaxEnabledInProducts())
                tax += toppingTax;

            if (getRestaurant().isTaxEnabledInDeliveryFee() && !getRestaurant().isZFExpress()) {
                tax = tax + NumberHelper.positiveDifference(deliveryFee, deliveryDiscount) * getRestaurant().getTax() / 100;
            }

            if (getRestaurant().isTaxEnabledInPackaging()) {
                tax = tax + NumberHelper.positiveDifference(totalBasketPackingPrice, packingDiscount) * getRestaurant().getTax() / 100;
            }
        }

        //Tax coupon discount
        if (coupon != null && coupon.getReward().getTaxDiscount() != null) {
            // The coupon tax reward works on the full tax just computed.
            Discount taxDiscountObj = coupon.getReward().getTaxDiscount();
            if (taxDiscountObj.isCashBack()) {
                cashBack = cashBack + taxDiscountObj.apply(tax);
            } else {
                taxDiscount = taxDiscount + taxDiscountObj.apply(tax);
            }
        }

        // For any payment except CASH the fee is lowered by the ZF delivery fee discount, capped
        // at the fee left after deliveryDiscount; tax was already computed on the fee before this
        // cut.
        if (!paymentType.equals("CASH")) {
            deliveryFee = NumberHelper.positiveDifference(deliveryFee, Math.min(getRestaurant().getZFDeliveryFeeDiscount(), NumberHelper.positiveDifference(deliveryFee, deliveryDiscount)));
        }

        //Bank discount
        if (selectedBank != null) {
            // The percentage is taken of totalFoodPrice before product discounts; any other
            // discount type leaves it at 0. A cashBack operation moves the amount into cashback.
            if (selectedBank.getDiscount() > 0) {
                if (selectedBank.getDiscountType().equals("percentage"))
                    bankDiscount = (selectedBank.getDiscount() * totalFoodPrice / 100);
                if (selectedBank.getDiscountType().equals("amount"))
                    bankDiscount = selectedBank.getDiscount();
            }
            if ("cashBack".equals(selectedBank.getDiscountOperation())) {
                cashBack += bankDiscount;
                bankDiscount = 0;
            }
        }

        //Company discount
        int currentAddressId = getInvoiceAddress(basket, addressInQuestion).getAddressId();
        if (currentAddressId == -1) {
            int companyDiscountValue = user.getCompanyDiscount();
            if (companyDiscountValue > 0 && paymentType.equals("ONLINE"))
                companyDiscount = NumberHelper.positiveDifference(totalFoodPrice, totalFoodDiscount) * companyDiscountValue / 100;

        } else if (getInvoiceAddress(basket, addressInQuestion).isCompany() &&
                getInvoiceAddress(basket, addressInQuestion).getDiscount().getValue() > 0 &&
                paymentType.equals("ONLINE")) {

            companyDiscount = getInvoiceAddress(basket, addressInQuestion).getDiscount().apply(
                    NumberHelper.positiveDifference(totalFoodPrice, totalFoodDiscount)
            );

        }

        // Modify Total Discount
        totalDiscount = totalFoodDiscount +
                Math.max(Math.max(Math.max(vipDiscount, companyDiscount), bankDiscount), voucherDiscountAmount) +
                deliveryDiscount +
                taxDiscount +
                packingDiscount;

        // Uses the delivery fee after the ZF cut, so that cut lowers the price rather than showing
        // as a discount.
        totalPriceWithoutDiscount = totalFoodPrice +
                deliveryFee +
                tax +
                totalBasketPackingPrice;

        /*Vendor discount as cashback when no other discount applies*/
        if (!user.isVip() && !paymentType.equals("CASH") && voucherDiscountAmount == 0 && companyDiscount == 0) {
            // Raises cashback to the vendor discount percentage of the discounted food when that
            // is larger than the cashback already found.
            if (getRestaurant().getDiscount() > 0.) {
                cashBack = Math.max((int) ((totalFoodPrice - totalFoodDiscount) * getRestaurant().getDiscount() / 100.0), cashBack);
            }
        }

        result.setCouponDiscount(couponDiscount);
        result.setBankDiscount(bankDiscount);
        result.setTax(tax);
        result.setTaxDiscount(taxDiscount);
        result.setCashBack(cashBack);
        result.setTotalFoodPrice(totalFoodPrice);
        result.setFoodDiscount(totalFoodDiscount);
        result.setPackingPrice(totalBasketPackingPrice);
        result.setVipDiscount(vipDiscount);
        result.setCompanyDiscount(companyDiscount);
        result.setPackingDiscount(packingDiscount);
        result.setDeliveryDiscount(deliveryDiscount);
        result.setDeliveryFee(deliveryFee);
        result.setTotalDiscount(totalDiscount);
        result.setTotalPriceWithoutDiscount(totalPriceWithoutDiscount);
        result.setPayAmount(totalPriceWithoutDiscount - totalDiscount);

        return result;
    }

    /**
     * Turns the basket's merged topping map into FoodTopping entries; the list is returned only if
     * at least one id has tracked stock, otherwise an empty list.
     */
    public ArrayList<FoodTopping> getProductVariationsIfContainsStockProduct(Basket basket) {
        boolean containsStockProduct = false;
        ArrayList<FoodTopping> productVariations = new ArrayList<>();
        HashMap<Integer, Integer> mergedToppingsBasket = basket.getMergedToppingsBasket();

        for (int xLong : mergedToppingsBasket.keySet()) {
            productVariations.add(new FoodTopping(xLong, mergedToppingsBasket.get(xLong), new ArrayList<>()));

            if (getStockForProduct(xLong) >= 0) {
                containsStockProduct = true;
            }
        }

        if (containsStockProduct) {
            return productVariations;
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    @NonNull
    public Order getValue() {
        // Returns a new Order when nothing was posted, without storing it, so callers get a
        // non-null value.
        if (super.getValue() == null) {
            return new Order();
        }
        return super.getValue();
    }

    public String getExpeditionType() {
        // Falls back to the restaurant's default expedition type until one has been stored.
        return preferences.getString("KEY_EXPEDITION_TYPE", order == null ? "DELIVERY" : getRestaurant().defaultExpeditionType());
    }

    public void setExpeditionType(String expeditionType) {
        preferences.edit().putString("KEY_EXPEDITION_TYPE", expeditionType).apply();
    }

    /**
     * This setter and the ones below post the order so observers recompute prices; postValue lets
     * them be called from background threads.
     */
    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
        postValue(order);
    }

    /**
     * Validates the address and, when it passes, sends SetAddress so the server answer sets it on
     * the basket through applyBasketState. The returned LiveData receives success only for a valid
     * address and gets no value otherwise; a null basket still posts success.
     */
    public LiveData<Resource<Address>> setCurrentAddress(Basket basket, @NonNull Address address) {
        String error = getAddressError(address);
        MutableLiveData<Resource<Address>> listenableTask = new MutableLiveData<>();
        if (error == null) {
            if (basket != null) {
                sendActions(basket, false, BasketCommand.Companion.SetAddress(address.getAddressId()));
            }
            listenableTask.postValue(Resource.success(address));
        }
        return listenableTask;
    }

    @Nullable
    private String getAddressError(@NonNull Address address) {
        // Checks run in order and the first failing one is reported; null means the address can be
        // used.
        if (!address.isDelivering()) {
            return "ADDRESS_OUT_OF_RANGE_ERROR";
        }

        if (!address.isConfirmed()) {
            return "ADDRESS_NOT_CONFIRM";
        }

        if (!address.hasValidLatLong()) {
            return "ADDRESS_LAT_LONG_NOT_AVAILABLE";
        }

        return null;
    }

    /**
     * Cash needs payment type 3 in the restaurant's list, a server total below the app's limit,
     * and no saved pre-order.
     */
    public boolean isCashPaymentAvailable(Basket basket) {
        return getRestaurant().getPaymentTypes().contains(3)
                && getPayablePrice() < MyApplication.maxAllowedCashAmount
                && !isPreOrderSaved(basket);
    }

    public void onThumbnailImageClick(Activity activity, FoodVariationContainer foodVariationContainer, CommentImage image) {
        Bundle data = new Bundle();
        // With an image, the container is looked up in the restaurant's menus by the image's food;
        // otherwise the given container is passed on.
        if (image != null) {
            data.putString(ProductDetailsActivity.Companion.getARG_CURRENT_SOURCE(), image.getCurrentImageSource());
            data.putParcelable(ProductDetailsActivity.Companion.getARG_FOOD_VARIATION_CONTAINER(), FoodVariationContainer
                    .getFoodVariationContainerByID(getRestaurant().getMenus(), image.getFood()));
        } else {
            data.putParcelable(ProductDetailsActivity.Companion.getARG_FOOD_VARIATION_CONTAINER(), foodVariationContainer);
        }
        data.putString(ProductDetailsActivity.Companion.getARG_RESTAURANT(), getRestaurant().getVendorCode());
        IntentHelper.startActivityForResult(activity, ProductDetailsActivity.class,
                PRODUCT_DETAIL_REQUEST_CODE, data);
    }

    public void onZooketThumbnailImageClick(Activity activity, String productId) {
        ZooketProductDetailActivity.Companion.starter(activity, productId, false);
    }

    public boolean isUseCredit() {
        return useCredit;
    }

    public void setUseCredit(boolean useCredit) {
        this.useCredit = useCredit;
        postValue(order);
    }

    public Bank getSelectedBank() {
        return selectedBank;
    }

    public void setSelectedBank(Bank selectedBank) {
        this.selectedBank = selectedBank;
        postValue(order);
    }

    public int getVoucherDiscountAmount() {
        return voucherDiscountAmount;
    }

    public void setVoucherDiscountAmount(int voucherDiscountAmount) {
        this.voucherDiscountAmount = voucherDiscountAmount;
        postValue(order);
    }

    /**
     * Checks the voucher code against the order as it stands. A positive amount is kept as the
     * voucher discount; a refused code leaves the discount as it was.
     */
    @SuppressLint("CheckResult")
    public MutableLiveData<Resource<ApplyVoucher>> applyVoucher(String code) {
        MutableLiveData<Resource<ApplyVoucher>> result = new MutableLiveData<>();
        // The request mixes the server's payable price with the local invoice's food and coupon
        // discounts for the basket of the current restaurant.
        Basket basket = basketManager.getBasket(getRestaurant());
        OrderInvoice invoice = getOrderInvoice(null, basket);
        orderRepository.applyVoucher(new ApplyVoucherRequest(code, getPayablePrice(), basket.getVendor().getId(),
                        invoice.getFoodDiscount(), paymentType, selectedBank != null ? selectedBank.getBankCode() : null,
                        hasActiveCoupon(basket) ? basket.getSelectedCoupon().getId() : 0, invoice.getCouponDiscount(),
                        basket.hasDailyDealProduct()))
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe(new ResourceConsumer<ApplyVoucher>(application.getResources()) {

                    @Override
                    public void onLoading(@Nullable ApplyVoucher data) {
                        result.postValue(Resource.loading(data));
                    }

                    @Override
                    public void onSuccess(@Nullable ApplyVoucher data) {
                        // A zero amount leaves the current voucher discount in place; the response
                        // itself is still posted as success.
                        if (data.getAmount() > 0) {
                            setVoucherDiscountAmount(data.getAmount());
                        }
                        result.postValue(Resource.success(data));
                    }

                    @Override
                    public void onError(@Nullable ApplyVoucher data, @Nullable String message) {
                        result.postValue(Resource.error(message, data));
                    }
                }, error -> result.postValue(Resource.error(error.getMessage(), null)));
        return result;
    }

    /**
     * Whether the order holds a discount that the vendor gives: its products' own discounts, as
     * the invoice counts them apart from the coupon's.
     */
    public boolean containsVendorDiscount() {
        OrderInvoice invoice = getOrderInvoice(null, basketManager.getBasket(getRestaurant()));
        // Example: food discount 12000 with a coupon discount of 12000 gives 0, so false.
        return invoice.getFoodDiscount() - invoice.getCouponDiscount() > 0;
    }

    @NonNull
    public Restaurant getRestaurant() {
        return order.currentRestaurant;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public boolean hasActiveCoupon(Basket basket) {
        // The no-coupon marker does not count as an active coupon.
        return basket.getSelectedCoupon() != null && !basket.getSelectedCoupon().isNoCoupon();
    }

    private boolean hasPreOrderDate(Basket basket) {
        // Weaker than isPreOrderSaved: only checks that a group and an item are set, not that the
        // item has a value.
        return basket.getPreorderDateGroup() != null && basket.getPreorderDateItem() != null;
    }

    public BehaviorSubjectContainer<Resource<BasketState>> getBasketStateObservable() {
        return basketStateSubject;
    }

    public String getBasketCode() {
        // Re-reads preferences and overwrites the field, so the field matches what was last
        // stored.
        basketCode = preferences.getString("KEY_BASKET_CODE", "");
        return basketCode;
    }

    private void setBasketCode(String basketCode) {
        this.basketCode = basketCode;
        preferences.edit().putString("KEY_BASKET_CODE", basketCode).apply();
    }

    public Resource<BasketState> fetchBasketState() {
        // The TypeToken keeps the generic Resource of BasketState type for Gson; an empty stored
        // value gives success(null).
        Type listType = new TypeToken<Resource<BasketState>>() {
        }.getType();
        String basketCode = preferences.getString("KEY_BASKET_STATE", "");
        if (!ValidatorHelper.isValidString(basketCode)) {
            return Resource.success(null);
        }
        return gson.fromJson(basketCode, listType);
    }

    public void persistBasketState() {
        // Writes whatever the subject holds now, including a null state.
        preferences.edit().putString("KEY_BASKET_STATE", gson.toJson(basketStateSubject.getValue())).apply();
    }

    public void clearBasketState() {
        preferences.edit().remove("KEY_BASKET_STATE").apply();
    }

    private void clearBasketCode() {
        // Retry commands belong to the old basket, so they are dropped along with its code.
        this.basketCode = "";
        retryCommands.clear();
        preferences.edit().putString("KEY_BASKET_CODE", "").apply();
    }

    /**
     * Clears the coupon, stores the basket and re-emits the coupon list; the server is not told.
     */
    private void removeCoupon(Basket basket) {
        basket.setSelectedCoupon(null);
        basketBox.put(basket);
        refreshCoupons();
    }

    private void setCouponOnBasket(Basket basket, Coupon coupon, boolean isSelectedByUser) {
        basket.setSelectedCoupon(coupon);
        coupon.setSelectedByUser(isSelectedByUser);
        basketBox.put(basket);
        refreshCoupons();
    }

    private void refreshCoupons() {
        // Re-emits the same list so coupon views redraw against the basket's new selection.
        if (couponsSubject.getValue() != null) {
            couponsSubject.onNext(couponsSubject.getValue());
        }
    }

    private void setAddressOnBasket(Basket basket, Address address) {
        basket.setSelectedAddress(address);
        basketBox.put(basket);
        postValue(order);
    }

    private void clearCouponOnBasket(Basket basket) {
        // Unlike removeCoupon, stores this vendor's no-coupon marker, which createBasket and
        // recreateBasket turn into an explicit SetCoupon(null).
        basket.setSelectedCoupon(Coupon.noCoupon(getRestaurant().getVendorCode()));
        basketBox.put(basket);
        refreshCoupons();
    }

    public void clearCoupon(Basket basket) {
        // Removes the coupon locally and, on basket screens, also on the server.
        removeCoupon(basket);
        if (basketContext >= CONTEXT_BASKET_LIST) {
            sendActions(basket, false, BasketCommand.Companion.SetCoupon(null));
        }
    }

    private void incrementPendingRequests() {
        pendingRequests++;
    }

    private boolean hasPendingRequests() {
        return pendingRequests > 0;
    }

    /**
     * Drops the old basket code and rebuilds a server basket from local state, keeping the current
     * payment, credit and expedition choices. Two sendActions calls follow within the 500 ms
     * window, so the setup and product commands go out in one batch.
     */
    public void recreateBasket(Basket basket, boolean checkForPreferredCoupon, ArrayList<BasketCommand> commands) {
        clearBasketCode();
        ArrayList<BasketCommand> newCommands = new ArrayList<>(commands);
        addBasicCommands(basket, newCommands);

        newCommands.add(BasketCommand.Companion.UseCredit(useCredit));
        newCommands.add(BasketCommand.Companion.SetPaymentType(paymentType));
        newCommands.add(BasketCommand.Companion.SetExpeditionType(getExpeditionType()));

        // The no-coupon marker sends an explicit null coupon and a user-chosen coupon sends its
        // id; an automatically chosen coupon is not sent.
        if (Coupon.noCoupon(getRestaurant().getVendorCode()).equals(basket.getSelectedCoupon())) {
            newCommands.add(BasketCommand.Companion.SetCoupon(null));
        } else if (basket.getSelectedCoupon() != null && basket.getSelectedCoupon().isSelectedByUser()) {
            newCommands.add(BasketCommand.Companion.SetCoupon(basket.getSelectedCoupon().getId()));
        }

        if (addressBarState.getAddressBarState() instanceof AddressBarStateAddress) {
            int addressId = ((AddressBarStateAddress) addressBarState.getAddressBarState()).getAddressId();
            if (addressId > 0) {
                newCommands.add(BasketCommand.Companion.SetAddress(addressId));
            }
        }

        newCommands.add(BasketCommand.Companion.SetType(basket.hasDailyDealProduct() ? "daily_deal" : "normal"));

        // Cleared before sending so the loading value emitted by sendActions carries no old state.
        resetBasketState();
        sendActions(basket, checkForPreferredCoupon, newCommands);
        resyncProducts(basket, checkForPreferredCoupon);
    }

    /**
     * Adds each linked product found in the menus with the count from the link; setToppings is
     * true, so products with topping groups are rejected. A product listed in several menus is
     * added once per listing.
     */
    public void handleDeepLinkFoods(Basket basket, ArrayList<BasketFood> foodIDs, ArrayList<MenuCategory> menus) {
        ArrayList<Integer> codes = new ArrayList<>();
        for (BasketFood food : foodIDs) {
            codes.add(food.getId());
        }

        for (MenuCategory menu : menus) {
            if (menu.getProducts() != null) {
                for (Food p : menu.getProducts()) {
                    if (codes.contains(p.getId())) {
                        putFood(basket, p, foodIDs.get(codes.indexOf(p.getId())).getCount(), true, "deeplink");
                    }
                }
            }
        }
    }

    /**
     * Appends and clears retryCommands, then removes each command for which a newer matching one
     * exists, ignoring product count. Example: setting product 5 to 1 at time 1 and to 3 at time 2
     * keeps only the second; equal timestamps keep both.
     */
    private void dedupeCommands(ArrayList<BasketCommand> commands) {
        ArrayList<BasketCommand> toBeRemoved = new ArrayList<>();
        commands.addAll(retryCommands);
        retryCommands.clear();
        for (BasketCommand command1 : commands) {
            for (BasketCommand command2 : commands) {
                if (command1.equalsNotConsideringProductCount(command2) && command1.getTimeStamp() > command2.getTimeStamp()) {
                    toBeRemoved.add(command2);
                }
            }
        }

        commands.removeAll(toBeRemoved);
    }

    /**
     * Deletes any old server basket, then builds a new one with defaults: voucher cleared, default
     * expedition type, credit off and the restaurant's default payment method.
     */
    public void createBasket(Basket basket, boolean checkForPreferredCoupon, boolean isDailyDeal, boolean useBasketAddress) {
        resetBasket();
        ArrayList<BasketCommand> commands = new ArrayList<>();
        addBasicCommands(basket, commands);
        commands.add(BasketCommand.Companion.SetVoucher(""));
        commands.add(BasketCommand.Companion.SetExpeditionType(getRestaurant().defaultExpeditionType()));
        commands.add(BasketCommand.Companion.UseCredit(false));
        commands.add(BasketCommand.Companion.SetPaymentType(getRestaurant().getDefaultPaymentMethod()));

        if (Coupon.noCoupon(getRestaurant().getVendorCode()).equals(basket.getSelectedCoupon())) {
            commands.add(BasketCommand.Companion.SetCoupon(null));
        } else if (basket.getSelectedCoupon() != null && basket.getSelectedCoupon().isSelectedByUser()) {
            commands.add(BasketCommand.Companion.SetCoupon(basket.getSelectedCoupon().getId()));
        }
        commands.add(BasketCommand.Companion.SetType(isDailyDeal ? "daily_deal" : "normal"));
        // With useBasketAddress and an address on the basket, that address is sent only if its id
        // is positive; without one the address bar's address is used.
        if (useBasketAddress && basket.getSelectedAddress() != null) {
            if (basket.getSelectedAddress().getId() > 0) {
                commands.add(BasketCommand.Companion.SetAddress(basket.getSelectedAddress().getId()));
            }
        } else if (addressBarState.getAddressBarState() instanceof AddressBarStateAddress) {
            int addressId = ((AddressBarStateAddress) addressBarState.getAddressBarState()).getAddressId();
            if (addressId > 0) {
                commands.add(BasketCommand.Companion.SetAddress(addressId));
            }
        }

        resetBasketState();
        sendActions(basket, checkForPreferredCoupon, commands);
        resyncProducts(basket, checkForPreferredCoupon);
    }

    /**
     * Clears the server basket's products and sends one SetProduct per local item, so the server
     * mirrors local counts.
     */
    public void resyncProducts(Basket basket, boolean checkForPreferredCoupon) {
        ArrayList<BasketCommand> commands = new ArrayList<>();
        commands.add(BasketCommand.Companion.ClearBasket());
        for (Food food : basket.getItems().keySet()) {
            commands.add(BasketCommand.Companion.SetProduct(food, basket.getItems().get(food), this));
        }

        sendActions(basket, checkForPreferredCoupon, commands);
    }

    /**
     * Runs getCoupons 250 ms after the last call; each call disposes the previous timer, so rapid
     * adds and removes lead to one fetch.
     */
    private void scheduleBasketSave(Basket basket) {
        if (pendingBasketUpdate != null) {
            pendingBasketUpdate.dispose();
        }
        pendingBasketUpdate = Observable.timer(250L, TimeUnit.MILLISECONDS).subscribe(aLong -> fetchCouponsDelayed(basket, aLong));
    }

    private boolean hasPreOrderGroups() {
        return ValidatorHelper.listSize(getRestaurant().getPreOrderDateGroups(application.getResources())) > 0;
    }

    private void fetchCouponsDelayed(Basket basket, Long aLong) throws Exception {
        getCoupons(basket);
    }

    public int getPayablePrice() {
        // The server's total; 0 while no state has been accepted.
        if (basketState != null) {
            return basketState.getBasket().getTotal();
        }
        return 0;
    }

    public void deleteCoupon(Basket basket) {
        clearCouponOnBasket(basket);
        if (basketContext >= CONTEXT_BASKET_LIST) {
            sendActions(basket, false, BasketCommand.Companion.SetCoupon(null));
        }
    }

    public void saveOrderDescription(Basket basket) {
        // Sets the description to its own value, then stores the basket and re-emits coupons.
        basket.setOrderDescription(basket.getOrderDescription());
        basketBox.put(basket);
        refreshCoupons();
    }

    public void finalizeSelectedCoupon(Basket basket) {
        // Marks the active coupon as chosen by the user, so getCoupons stops auto-selecting over
        // it.
        if (hasActiveCoupon(basket)) {
            setCoupon(basket, basket.getSelectedCoupon(), true);
        }
    }

    public void setCoupon(Basket basket, Coupon coupon, boolean isSelectedByUser) {

        // A coupon that is not earned is ignored without any signal.
        if (!coupon.isEarned()) {
            return;
        }

        setCouponOnBasket(basket, coupon, isSelectedByUser);

        if (basketContext >= CONTEXT_BASKET_LIST) {
            sendActions(basket, false, BasketCommand.Companion.SetCoupon(coupon.getId()));
        }
    }

    public boolean isNoCoupon(Basket basket) {
        return basket.getSelectedCoupon() != null && basket.getSelectedCoupon().isNoCoupon();
    }

    public void setRestaurant(@Nullable Restaurant vendor) {
        // A null vendor keeps the current restaurant, but observers are still notified.
        if (vendor != null) {
            order.currentRestaurant = vendor;
            preferences.edit().putString("KEY_CURRENT_RESTAURANT", new Gson()
                    .toJson(vendor)).apply();
        }
        postValue(order);
    }

    public void notifyDataChanged() {
        postValue(order);
    }

    public boolean isPreOrderSaved(Basket basket) {
        // Saved means a group and an item are set and the item has a valid value string.
        if (basket.getPreorderDateGroup() != null && basket.getPreorderDateItem() != null) {
            return ValidatorHelper.isValidString(basket.getPreorderDateItem().getValue());
        } else {
            return false;
        }
    }

    @SuppressLint("CheckResult")
    public MutableLiveData<Resource<Payable>> submitOrder(Basket basket, String voucherCode, boolean askForVoucher, boolean cashPaymentWaning) {
        orderRequest = null;
        MutableLiveData<Resource<Payable>> result = new MutableLiveData<>();

        if (askForVoucher && ValidatorHelper.isValidString(voucherCode)) {
            if (voucherDiscountAmount <= 0) {
                result.postValue(Resource.<Payable>error("CREATION_STATE_APPLY_VOUCHER_QUESTION", null));
                return result;
            }
        }

        if (cashPaymentWaning && "CASH".equals(paymentType)) {
            result.postValue(Resource.<Payable>error("CREATION_STATE_CASH_PAYMENT_WARNING", null));
            return result;
        }

        if ("ONLINE".equals(paymentType) && selectedBank == null) {
            result.postValue(Resource.<Payable>error("CREATION_STATE_SELECT_BANK_ERROR", null));
            return result;
        }

        buildOrderRequest(basket, voucherCode);

        try {
            suggestionHelper.putSuggestion(new SuggestionItem(getRestaurant().getTitle(), getRestaurant().getVendorCode(), "VENDOR"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        orderRepository.submitOrder(orderRequest)
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe(new ResourceConsumer<Payable>(application.getResources()) {

                    @Override
                    public void onLoading(@Nullable Payable data) {
                        result.postValue(Resource.loading(data));
                    }

                    @Override
                    public void onSuccess(@Nullable Payable data) {
                        result.postValue(Resource.success(data));
                    }

                    @Override
                    public void onError(@Nullable Payable data, @Nullable String message) {
                        result.postValue(Resource.error(message, data));
                    }
                }, error -> result.postValue(Resource.error(error.getMessage(), null)));
        return result;
    }

    public void setBasketContext(int context) {
        basketContext = context;
    }

    public int getBasketContext() {
        return basketContext;
    }

    /**
     * Forgets the stored restaurant both in preferences and in memory before clearing the basket.
     */
    public void clearOrderData(Basket basket) {
        preferences.edit().remove("KEY_CURRENT_RESTAURANT").apply();
        order.currentRestaurant = new Restaurant();
        clearBasket(basket);
    }

    /**
     * With a null basket every stored basket is deleted; otherwise this basket's foods, coupon and
     * note are cleared and stored, and coupons are fetched again for it.
     */
    public void clearBasket(Basket basket) {
        resetBasket();
        if (basket == null) {
            basketManager.deleteAllBaskets();
        } else {
            basket.clearFoods();
            removeCoupon(basket);
            basket.setOrderDescription("");
            saveOrderDescription(basket);
        }

        postValue(order);
        if (basket != null) {
            getCoupons(basket);
        }
    }

    /**
     * Clears the local state, then asks the server to delete the basket with the current code; the
     * reply is ignored and the code is cleared right away without waiting for it.
     */
    private void resetBasket() {
        resetBasketState();
        lastUpdatedAt = 0;
        basketStateSubject.onNext(Resource.success(null));
        clearBasketState();
        if (!ValidatorHelper.isValidString(basketCode)) {
            return;
        }
        disposables.add(orderRepository.deleteBasket(basketCode)
                .subscribeOn(Schedulers.from(appExecutors.networkIO()))
                .observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe(new ResourceConsumer<Object>(null) {
                    @Override
                    public void onLoading(@Nullable Object data) {

                    }

                    @Override
                    public void onSuccess(@Nullable Object data) {

                    }

                    @Override
                    public void onError(@Nullable Object data, @Nullable String message) {

                    }
                }));
        clearBasketCode();
    }

    private void resetBasketState() {
        basketState = null;
    }

    public void clearTemporaryBasketProducts() {
        temporaryProducts.clear();
    }

    /**
     * Remove then add keeps one entry per equal product, placed at the end, and stores it in
     * foodBox so it survives a restart.
     */
    public void addProductToTemporaryBasketProducts(Food food) {
        temporaryProducts.remove(food);
        temporaryProducts.add(food);
        foodBox.put(food);
    }

    /**
     * Every new server basket starts with vendor, clear, source and pre-order commands; without a
     * saved pre-order a null pre-order is sent to clear any earlier one.
     */
    private void addBasicCommands(Basket basket, ArrayList<BasketCommand> commands) {
        commands.add(BasketCommand.Companion.SetVendor(getRestaurant().getVendorCode()));
        commands.add(BasketCommand.Companion.ClearBasket());
        commands.add(BasketCommand.Companion.SetSource());
        if (isPreOrderSaved(basket)) {
            commands.add(BasketCommand.Companion.SetPreOrder(basket.getPreorderDateGroup().getWeekDay().toUpperCase(), basket.getPreorderDateItem().getValue()));
        } else {
            commands.add(BasketCommand.Companion.SetPreOrder(null, null));
        }
    }

    /**
     * Collects the basket, payment and device data into a new request. The bank code is read for
     * ONLINE payment, which submitOrder checks first; the coupon id is set only for an active
     * coupon.
     */
    private void buildOrderRequest(Basket basket, String voucherCode) {
        orderRequest = new NewOrderRequest();

        orderRequest.setVendorId(basket.getVendor().getId());
        orderRequest.setPaidByCredit(useCredit);
        if (basket.getSelectedAddress() != null) {
            orderRequest.setAddressId(basket.getSelectedAddress().getAddressId());
        }

        ArrayList<ProductVariations> productVariations = new ArrayList<>();
        for (Food food : basket.getItems().keySet()) {
            ProductVariations productVariation = new ProductVariations();
            productVariation.setId(food.getId());
            productVariation.setQuantity(basket.getItems().get(food));
            productVariations.add(productVariation);
        }
        orderRequest.setProductVariations(productVariations);
        orderRequest.setReserverIdentity(basketCode);
        orderRequest.setCustomerComment(basket.getOrderDescription());
        orderRequest.setPaymentType(paymentType);
        if (paymentType.equals("ONLINE"))
            orderRequest.setBankCode(selectedBank.getBankCode());

        orderRequest.setVoucherCode(voucherCode);

        orderRequest.setUDID(MyApplication.UDID);
        orderRequest.setDeviceType(MyApplication.Model);
        orderRequest.setAppVersion(MyApplication.VersionName);
        orderRequest.setAppId(MyApplication.AppID);

        orderRequest.setFoods(basket.getItems());
        orderRequest.setSpecial(basket.hasDailyDealProduct());
        orderRequest.setExpeditionType(getExpeditionType());

        if (hasActiveCoupon(basket)) {
            orderRequest.setCouponId(basket.getSelectedCoupon().getId());
        }

        if (isPreOrderSaved(basket)) {
            orderRequest.setPreOrderDate(basket.getPreorderDateItem().getValue());
        } else {
            orderRequest.setPreOrderDate("");
        }
    }

    public boolean isLoading() {
        // True while the latest basket state value is a loading resource.
        return basketStateSubject.getValue().status == Resource.LOADING;
    }

    /**
     * Emits a loading value with the current state at once, queues the commands and restarts the
     * 500 ms timer; the basket and flag of the last call are used. Example: three calls 200 ms
     * apart lead to one sync 500 ms after the third.
     */
    public void sendActions(Basket basket, boolean checkForPreferredCoupon, ArrayList<BasketCommand> commands) {
        basketStateSubject.onNext(Resource.loading(basketState));
        synchronized (pendingCommands) {
            pendingCommands.addAll(commands);
        }
        if (pendingActionsDisposable != null) {
            pendingActionsDisposable.dispose();
        }
        pendingActionsDisposable = Observable.timer(500L, TimeUnit.MILLISECONDS).subscribe(aLong -> sendPendingCommands(checkForPreferredCoupon, basket, aLong));
    }

    public void sendActions(Basket basket, Boolean checkForPreferredCoupon, BasketCommand... commands) {
        ArrayList<BasketCommand> commandsList = new ArrayList<>();
        // Wraps the varargs in a list for the main overload.
        commandsList.addAll(Arrays.asList(commands));
        sendActions(basket, checkForPreferredCoupon, commandsList);
    }

    /**
     * Returns the message of the first unseen coupon that is near to being earned and has a
     * message, marking it seen so it is shown once; otherwise an empty string.
     */
    public static String getCouponNearMessage(ArrayList<Coupon> coupons) {
        String couponNearMessage = "";
        if (ValidatorHelper.listSize(coupons) <= 0) return couponNearMessage;
        for (Coupon coupon : coupons) {
            if (coupon.isNearToEarn() && ValidatorHelper.isValidString(coupon.getNearMessage()) && !coupon.isSeen()) {
                coupon.setSeen(true);
                return coupon.getNearMessage();
            }
        }
        return couponNearMessage;
    }

    /**
     * Only for vendors with a default pre-order item: the basket's pre-order is validated and, if
     * both parts are then empty, today's group with the default item is saved.
     */
    public void initializePreOrderTime(Basket basket) {
        if (getRestaurant().getDefaultPreOrderDateItem(application.getResources()) != null) {
            basket.checkValidationPreOrder();
            if ((basket.getPreorderDateItem() == null && basket.getPreorderDateGroup() == null)) {
                savePreOrder(getRestaurant().getTodayPreOrderDateGroup(application.getResources()), getRestaurant().getDefaultPreOrderDateItem(application.getResources()), basket);
            }
        }
    }

    /**
     * Saves through basketManager, also stores the basket in basketBox, then notifies observers.
     */
    public void savePreOrder(PreOrderDateGroup dateGroup, PreOrderDateItem timeItem, Basket basket) {
        savePreOrderToBasket(dateGroup, timeItem, basket);
        basketBox.put(basket);
        postValue(order);
    }

    private void savePreOrderToBasket(PreOrderDateGroup dateGroup, PreOrderDateItem timeItem, Basket basket) {
        basket.setPreorderDateGroup(dateGroup);
        basket.setPreorderDateItem(timeItem);
        basketManager.saveBasket(basket);
    }

}
