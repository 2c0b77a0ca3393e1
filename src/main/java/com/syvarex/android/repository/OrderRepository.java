/*
 * Wraps the server's order, basket, coupon, bank and payment endpoints. Each public method builds
 * a new anonymous network request: its createCall picks the service call, and its loadData shapes
 * the reply body into a Resource or a plain value. Most methods use the Rx service and return the
 * started request as an Observable, while the two Jiring methods use the LiveData service and
 * return LiveData. Only the bank list is kept: saveCallResult hands it to UserManager, and every
 * other saveCallResult is empty. syncBasket alone overrides error handling; on server-side
 * failures it builds a basket state locally from the order manager, the user's credit and the
 * coupon list held in couponsSubject.
 */
package com.syvarex.android.repository;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.R;
import com.syvarex.android.api.ApiConstants;
import com.syvarex.android.api.ApiResponse;
import com.syvarex.android.api.LiveDataNetworkRequest;
import com.syvarex.android.api.RxjavaNetworkRequest;
import com.syvarex.android.api.RxjavaTelvoTecService;
import com.syvarex.android.api.TelvoTecService;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.requests.ApplyVoucherRequest;
import com.syvarex.android.api.requests.FinishAPRequest;
import com.syvarex.android.api.requests.FoodIsDeliveryRequest;
import com.syvarex.android.api.requests.GetActiveOrdersRequest;
import com.syvarex.android.api.requests.GetBanksRequest;
import com.syvarex.android.api.requests.GetCouponsRequest;
import com.syvarex.android.api.requests.JiringCheckRequest;
import com.syvarex.android.api.requests.JiringTokenRequest;
import com.syvarex.android.api.requests.NewOrderRequest;
import com.syvarex.android.api.requests.RegisterAPRequest;
import com.syvarex.android.api.requests.SyncBasketRequest;
import com.syvarex.android.api.response.ApplyVoucher;
import com.syvarex.android.api.response.BankPayable;
import com.syvarex.android.api.response.Banks;
import com.syvarex.android.api.response.CashPayable;
import com.syvarex.android.api.response.RegisterAsanPardakhtUser;
import com.syvarex.android.api.response.CheckJiringResult;
import com.syvarex.android.api.response.DescriptionSuggested;
import com.syvarex.android.api.response.GetActiveOrders;
import com.syvarex.android.api.response.GetCoupons;
import com.syvarex.android.api.response.JiringPayable;
import com.syvarex.android.api.response.JiringToken;
import com.syvarex.android.api.response.TelvoTecResponse;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.Payable;
import com.syvarex.android.model.ActiveOrder;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.BasketCommand;
import com.syvarex.android.model.BasketState;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.Food;
import com.syvarex.android.model.OrderInvoice;
import com.syvarex.android.model.Resource;
import com.syvarex.android.model.SetVoucherActionModel;
import com.syvarex.android.observable.ObservableOrderManager;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.adapter.rxjava2.Result;

@Singleton
public class OrderRepository {
    /**
     * Read only by submitOrder, which uses it to resolve the base URL handed to BankPayable.
     */
    public final SharedPreferences sharedPreferences;
    public final TelvoTecService telvoTecService;
    public final RxjavaTelvoTecService rxjavaService;
    public final AppExecutors appExecutors;
    /**
     * Resolves string and resource lookups, both for the error text in submitOrder and for the
     * fallback invoice prices in syncBasket.
     */
    public final Application application;
    public final UserManager userManager;
    /**
     * Shared holder of the latest coupon result. This class only reads it, in the syncBasket
     * fallback, and never emits into it.
     */
    public final BehaviorSubject<Resource<ArrayList<Coupon>>> couponsSubject;
    /**
     * Receives one event for every syncBasket failure, whatever its code, before any fallback is
     * chosen.
     */
    public final AnalyticsHelper analyticsHelper;
    /**
     * Replaced on each getBanksFromServer call, so it always refers to the most recently started
     * bank request.
     */
    public RxjavaNetworkRequest<Banks, Banks> banksRequest;

    @Inject
    public OrderRepository(SharedPreferences sharedPreferences, RxjavaTelvoTecService rxjavaService, AppExecutors appExecutors, TelvoTecService telvoTecService, Application application, UserManager userManager, BehaviorSubject<Resource<ArrayList<Coupon>>> couponsSubject, AnalyticsHelper analyticsHelper) {
        this.sharedPreferences = sharedPreferences;
        this.rxjavaService = rxjavaService;
        this.appExecutors = appExecutors;
        this.application = application;
        this.telvoTecService = telvoTecService;
        this.userManager = userManager;
        this.couponsSubject = couponsSubject;
        this.analyticsHelper = analyticsHelper;
    }

    /**
     * Unlike the other Rx methods, this one keeps its request in banksRequest. Its saveCallResult
     * also stores the bank list in UserManager, which the syncBasket fallback later reads back
     * through getBanks.
     */
    public Observable<Resource<Banks>> getBanksFromServer() {
        banksRequest = new RxjavaNetworkRequest<Banks, Banks>(appExecutors) {
            @NonNull
            @Override
            public Single<Result<TelvoTecResponse<Banks>>> createCall() {
                return rxjavaService.getBanks(new GetBanksRequest().getParametersWithLocation());
            }

            @NonNull
            @Override
            public Resource<Banks> loadData(@NonNull Banks object) {
                return Resource.success(object);
            }

            @Override
            public void saveCallResult(@NonNull Banks object) {
                userManager.setBanks(object.getBanks());
            }
        };
        return banksRequest.start().asObservable();
    }

    /**
     * Only the token id is taken out of the JiringToken reply, so callers receive a plain string.
     * Nothing is saved.
     */
    public LiveData<Resource<String>> getJiringToken(JiringTokenRequest jiringTokenRequest) {
        return new LiveDataNetworkRequest<String, JiringToken>(appExecutors) {


            @NonNull
            @Override
            public LiveData<ApiResponse<TelvoTecResponse<JiringToken>>> createCall() {
                return telvoTecService.getJiringToken(jiringTokenRequest.getParametersWithLocation());
            }

            @NonNull
            @Override
            public String loadData(@NonNull JiringToken object) {
                return object.getTokenId();
            }

            @Override
            public void saveCallResult(@NonNull JiringToken object) {
            }
        }.asLiveData();
    }

    /**
     * loadData routes every reply through processResult, which returns it unchanged, so the caller
     * receives the server's check result as is.
     */
    public LiveData<Resource<CheckJiringResult>> checkJiringStatus(JiringCheckRequest request) {
        return new LiveDataNetworkRequest<CheckJiringResult, CheckJiringResult>(appExecutors) {


            @NonNull
            @Override
            public LiveData<ApiResponse<TelvoTecResponse<CheckJiringResult>>> createCall() {
                return telvoTecService.checkJiringStatus(request.getParametersWithLocation());
            }

            @NonNull
            public CheckJiringResult processResult(@NonNull CheckJiringResult result) {
                return result;
            }

            @NonNull
            @Override
            public CheckJiringResult loadData(@NonNull CheckJiringResult object) {
                return processResult(object);
            }

            @Override
            public void saveCallResult(@NonNull CheckJiringResult object) {
            }
        }.asLiveData();
    }

    /**
     * The vendor code goes to the service as its own argument beside the location parameters. The
     * coupons are returned unchanged and are not written into couponsSubject here.
     */
    public Observable<Resource<GetCoupons>> getCoupons(GetCouponsRequest request) {
        return new RxjavaNetworkRequest<GetCoupons, GetCoupons>(appExecutors) {
            @NonNull
            @Override
            public Single<Result<TelvoTecResponse<GetCoupons>>> createCall() {
                return rxjavaService.getCoupons(request.getVendorCode(), request.getParametersWithLocation());
            }

            @NonNull
            @Override
            public Resource<GetCoupons> loadData(@NonNull GetCoupons object) {
                return Resource.success(object);
            }

            @Override
            public void saveCallResult(@NonNull GetCoupons object) {

            }
        }.start().asObservable();
    }

    /**
     * The voucher reply passes straight through as a success. Nothing is stored, so the caller
     * must act on the result itself.
     */
    public Observable<Resource<ApplyVoucher>> applyVoucher(ApplyVoucherRequest request) {
        return new RxjavaNetworkRequest<ApplyVoucher, ApplyVoucher>(appExecutors) {
            @NonNull
            @Override
            public Single<Result<TelvoTecResponse<ApplyVoucher>>> createCall() {
                return rxjavaService.applyVoucher(request.getParametersWithLocation());
            }

            @NonNull
            @Override
            public Resource<ApplyVoucher> loadData(@NonNull ApplyVoucher object) {
                return Resource.success(object);
            }

            @Override
            public void saveCallResult(@NonNull ApplyVoucher object) {

            }
        }.start().asObservable();
    }

    /**
     * Unwraps the list from the GetActiveOrders envelope, so callers receive only the orders.
     */
    public Observable<Resource<List<ActiveOrder>>> getActiveOrders() {
        return new RxjavaNetworkRequest<List<ActiveOrder>, GetActiveOrders>(appExecutors) {
            @NonNull
            @Override
            public Single<Result<TelvoTecResponse<GetActiveOrders>>> createCall() {
                return rxjavaService.getActiveOrders(new GetActiveOrdersRequest().getParametersWithLocation());
            }

            @NonNull
            @Override
            public Resource<List<ActiveOrder>> loadData(@NonNull GetActiveOrders object) {
                return Resource.success(object.getActiveOrders());
            }

            @Override
            public void saveCallResult(@NonNull GetActiveOrders object) {

            }
        }.start().asObservable();
    }

    /**
     * Lint's missing-permission check is silenced for this method.
     */
    @SuppressLint("MissingPermission")
    public Observable<Resource<Payable>> submitOrder(NewOrderRequest orderRequest) {
        return new RxjavaNetworkRequest<Payable, JsonObject>(appExecutors) {
            @NonNull
            @Override
            public Single<Result<TelvoTecResponse<JsonObject>>> createCall() {
                return rxjavaService.createOrder(orderRequest.getParametersWithLocation());
            }

            @NonNull
            @Override
            public Resource<Payable> loadData(@NonNull JsonObject object) {
                // Turns the untyped order reply into one of three Payable kinds: a Jiring payment
                // code, a bank redirect, or a cash-style reply. Every failure ends as an error
                // Resource rather than an exception.
                try {
                    Payable payable;
                    // The request's payment type sets the default, and only "ONLINE" counts as
                    // online. A server-sent isOnlineOrder flag overrides it: a "CASH" request that
                    // the server marks true takes the bank path, and an "ONLINE" one marked false
                    // is parsed as a cash reply.
                    boolean isOnlineOrder = "ONLINE".equals(orderRequest.getPaymentType());
                    if (object.has("isOnlineOrder")) {
                        isOnlineOrder = object.getAsJsonPrimitive("isOnlineOrder").getAsBoolean();
                    }
                    if (isOnlineOrder) {
                        // A null bank code makes this string switch throw. The outer catch turns
                        // that into the generic server error.
                        switch (orderRequest.getBankCode()) {
                            case "jiring":
                                // Jiring orders carry a paymentCode field instead of a url.
                                payable = new JiringPayable(object.getAsJsonPrimitive("paymentCode").getAsString());
                                break;
                            default:
                                // Any failure while building the bank link, such as a missing
                                // "url" field, gives the bank-connection error. This error passes
                                // the string resource id rather than resolved text.
                                try {
                                    payable = new BankPayable(ApiConstants.getBaseURL(sharedPreferences), object.getAsJsonPrimitive("url").getAsString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return Resource.error(R.string.errorConnectingToBank, null);
                                }

                        }
                    } else {
                        // The whole reply is mapped onto CashPayable by Gson. It is then stamped
                        // with the request's payment type.
                        CashPayable cashPayable = new Gson().fromJson(object, CashPayable.class);
                        cashPayable.setPaymentType(orderRequest.getPaymentType());
                        payable = cashPayable;
                    }
                    return Resource.success(payable);
                } catch (Exception e) {
                    e.printStackTrace();
                    return Resource.error(application.getString(R.string.errorConnectingServer), null);
                }
            }

            @Override
            public void saveCallResult(@NonNull JsonObject object) {

            }
        }.start().asObservable();


    }

    /**
     * The basket id goes straight to the service; no location parameters are sent, unlike most
     * calls here.
     */
    public Observable<Resource<Object>> deleteBasket(String basketId){
        return new RxjavaNetworkRequest<Object, Object>(appExecutors) {
            @NonNull
            @Override
            public Single<Result<TelvoTecResponse<Object>>> createCall() {
                return rxjavaService.deleteBasket(basketId);
            }

            @NonNull
            @Override
            public Resource<Object> loadData(@NonNull Object object) {
                return Resource.success(object);
            }

            @Override
            public void saveCallResult(@NonNull Object object) {

            }
        }.start().asObservable();
    }

    /**
     * The reply body is ignored, and any reply that reaches loadData maps to true.
     */
    public Observable<Resource<Boolean>> foodIsDelivered(int processId) {
        return new RxjavaNetworkRequest<Boolean, Object>(appExecutors) {
            @NonNull
            @Override
            public Single<Result<TelvoTecResponse<Object>>> createCall() {
                return rxjavaService.foodIsDelivered(new FoodIsDeliveryRequest(processId).getParametersWithLocation());
            }

            @NonNull
            @Override
            public Resource<Boolean> loadData(@NonNull Object object) {
                return Resource.success(true);
            }

            @Override
            public void saveCallResult(@NonNull Object object) {

            }
        }.start().asObservable();
    }

    /**
     * Works like foodIsDelivered against the not-delivered endpoint; here too, any reply that
     * reaches loadData maps to true.
     */
    public Observable<Resource<Boolean>> foodIsNotDelivered(int processId) {
        return new RxjavaNetworkRequest<Boolean, Object>(appExecutors) {
            @NonNull
            @Override
            public Single<Result<TelvoTecResponse<Object>>> createCall() {
                return rxjavaService.foodIsNotDelivered(new FoodIsDeliveryRequest(processId).getParametersWithLocation());
            }

            @NonNull
            @Override
            public Resource<Boolean> loadData(@NonNull Object object) {
                return Resource.success(true);
            }

            @Override
            public void saveCallResult(@NonNull Object object) {

            }
        }.start().asObservable();
    }

    /**
     * originalBasket and orderManager are read only when a fallback or a recreation is needed.
     * commands are sent to the server, reused when recreating the basket, and searched for a
     * voucher. listResource is the last known state and may be null.
     */
    public Observable<Resource<BasketState>> syncBasket(Basket originalBasket, ObservableOrderManager orderManager, ArrayList<BasketCommand> commands, String basketId, boolean shouldStartCoupon, @Nullable BasketState listResource) {

        return new RxjavaNetworkRequest<BasketState, BasketState>(appExecutors) {

            @NonNull
            @Override
            public Resource<BasketState> loadData(@NonNull BasketState object) {
                // Records shouldStartCoupon on the state as its navigate-on-success flag, whatever
                // the server sent.
                object.setNavigateOnSuccess(shouldStartCoupon);
                return Resource.success(object);
            }

            @NonNull
            @Override
            public Resource<BasketState> loadErrorData(@Nullable BasketState object, String message, int code) {
                // Every failure is logged first. Codes above 499, such as 503, return success with
                // a locally built state. A 404 recreates the basket and still returns the error.
                // Any other code, such as 400, returns only the error.
                analyticsHelper.setEvent("basket api failure", "code = " + code + " message = " + message);
                // on server errors, build a local basket state so the user can continue
                if (code > 499) {
                    // Payment type 1 is always offered. Type 3 is added only when
                    // isCashPaymentAvailable returns true for the original basket.
                    ArrayList<Integer> paymentTypeList = new ArrayList<>();
                    paymentTypeList.add(1);
                    if (orderManager.isCashPaymentAvailable(originalBasket)) {
                        paymentTypeList.add(3);
                    }
                    // Read once. It serves both as the credit shown in the basket and as the
                    // credit > 0 flag passed to BasketState.
                    int credit = userManager.getUser().getIntegerCredit();

                    // Prefers the voucher from the last known state. When there is none, or it is
                    // not a valid string, it looks for a setVoucher command among the commands
                    // being synced, and ends at "" if neither source has one.
                    String voucherCode = listResource != null ? listResource.getBasket().getVoucher_code() : "";
                    if (!ValidatorHelper.isValidString(voucherCode)) {
                        voucherCode = findVoucherCode(commands);
                    }
                    // Stays empty when the order manager has no selected bank.
                    String bankCode = "";
                    if (orderManager.getSelectedBank() != null) {
                        bankCode = orderManager.getSelectedBank().getBankCode();
                    }

                    // Builds one product per distinct Food key, taking its quantity from the map
                    // and converting its toppings to the command format.
                    HashMap<Food, Integer> items = originalBasket.getItems();
                    ArrayList<BasketState.Basket.Product> products = new ArrayList<>();
                    for (Food food : items.keySet()) {
                        products.add(new BasketState.Basket.Product(food.getId(), items.get(food), food.getPrice(), food.getDiscount(), BasketCommand.Companion.convertToppingsFormat(food.getSelectedToppingsId())));
                    }

                    OrderInvoice orderInvoice = orderManager.getOrderInvoice(null, originalBasket);

                    // For CASH payment, credit use is switched off on the order manager itself.
                    // This happens before getPrices and the basket constructor read isUseCredit,
                    // so the fallback shows no credit applied, and the change stays in the manager
                    // after this call.
                    if (orderManager.getPaymentType().equals("CASH"))
                        orderManager.setUseCredit(false);

                    // Uses the coupons from couponsSubject only when it holds a value whose data
                    // list is non-empty; otherwise the list stays empty.
                    ArrayList<Coupon> coupons = new ArrayList<>();
                    if (couponsSubject.getValue() != null && ValidatorHelper.listSize(couponsSubject.getValue().data) > 0) {
                        coupons = couponsSubject.getValue().data;
                    }
                    BasketState.Basket newBasket = new BasketState.Basket(basketId, orderInvoice.getPayAmount(), orderInvoice.getPrices(application.getResources(), orderManager.getInvoiceAddress(originalBasket, null), userManager.getUser().getIntegerCredit(), orderManager.isUseCredit()), products, originalBasket.getSelectedAddress(), orderManager.getPaymentType(), bankCode, voucherCode, orderManager.isUseCredit(), credit, orderManager.getExpeditionType(), originalBasket.getSelectedCoupon(), coupons);
                    // The float, the empty string and the final false are fixed values in this
                    // fallback. The stocks come from the order manager, paired with an empty
                    // second list.
                    object = new BasketState(newBasket, new BasketState.Stocks(orderManager.getStocks(), new ArrayList<>()), -100.0F, "", shouldStartCoupon, credit > 0, true, paymentTypeList, userManager.getBanks(), false);
                    return Resource.success(object);
                } else if (code == 404) {
                    // The basket is rebuilt through the order manager with the same commands, and
                    // the error below is still returned.
                    orderManager.recreateBasket(originalBasket, shouldStartCoupon, commands);
                }
                // Codes from 404 down to any other value below 500 end here, keeping the server's
                // message, body and code.
                return Resource.error(message, object, code);
            }

            @NonNull
            @Override
            public Single<Result<TelvoTecResponse<BasketState>>> createCall() {
                // A valid basket id updates that basket. Otherwise a new basket is created with an
                // empty id argument. Both paths send the same commands.
                if (ValidatorHelper.isValidString(basketId)) {
                    return rxjavaService.updateBasket(new SyncBasketRequest(commands), basketId);
                } else {
                    return rxjavaService.createBasket(new SyncBasketRequest(commands), "");
                }

            }

            @Override
            public void saveCallResult(@NonNull BasketState object) {

            }
        }.start().asObservable();

    }


    /**
     * Returns the voucher code of the first command whose action is "setVoucher" and whose
     * argument is a SetVoucherActionModel. It returns "" when no command matches, including for an
     * empty list.
     */
    public final String findVoucherCode(ArrayList<BasketCommand> commands) {
        for (BasketCommand command : commands) {
            if ("setVoucher".equals(command.getAction()) && command.getArgument() instanceof SetVoucherActionModel) {
                return ((SetVoucherActionModel) command.getArgument()).getVoucher_code();
            }
        }

        return "";
    }

    /**
     * Asks the server for the payment app's registration data for this cellphone.
     */
    public Observable<Resource<RegisterAsanPardakhtUser>> registerAPUser(String cellphone) {
        // The cellphone is wrapped with location parameters, and the reply is returned unchanged.
        return new RxjavaNetworkRequest<RegisterAsanPardakhtUser, RegisterAsanPardakhtUser>(appExecutors) {
            @NonNull
            @Override
            public Single<Result<TelvoTecResponse<RegisterAsanPardakhtUser>>> createCall() {
                return rxjavaService.registerAPUser(new RegisterAPRequest(cellphone).getParametersWithLocation());
            }

            @NonNull
            @Override
            public Resource<RegisterAsanPardakhtUser> loadData(@NonNull RegisterAsanPardakhtUser object) {
                return Resource.success(object);
            }

            @Override
            public void saveCallResult(@NonNull RegisterAsanPardakhtUser object) {

            }
        }.start().asObservable();
    }

    /**
     * Hands the payment app's result to the server, which settles the order; the reply reads as a
     * cash order's. The app's message is not sent.
     */
    public Observable<Resource<CashPayable>> settleAPPayment(String hostResponse, long utran, String hostResponseSign, int statusCode, String voucherCode, String bankCode, String paymentType, String message) {
        return new RxjavaNetworkRequest<CashPayable, CashPayable>(appExecutors) {
            @NonNull
            @Override
            public Single<Result<TelvoTecResponse<CashPayable>>> createCall() {
                return rxjavaService.settleAPPayment(new FinishAPRequest(hostResponse, utran, hostResponseSign, statusCode, voucherCode, bankCode, paymentType).getParametersWithLocation());
            }

            @NonNull
            @Override
            public Resource<CashPayable> loadData(@NonNull CashPayable object) {
                // The payment type passed in is stamped onto the reply, as the cash branch of
                // submitOrder does with the request's type.
                object.setPaymentType(paymentType);
                return Resource.success(object);
            }

            @Override
            public void saveCallResult(@NonNull CashPayable object) {

            }
        }.start().asObservable();
    }

    /**
     * The search term goes to the service directly, without location parameters, and the
     * suggestion list is returned unchanged.
     */
    public Observable<Resource<List<DescriptionSuggested>>> getSuggestedDescription(String term) {
        return new RxjavaNetworkRequest<List<DescriptionSuggested>, List<DescriptionSuggested>>(appExecutors) {
            @NonNull
            @Override
            public Single<Result<TelvoTecResponse<List<DescriptionSuggested>>>> createCall() {
                return rxjavaService.getSuggestedDescription(term);
            }

            @NonNull
            @Override
            public Resource<List<DescriptionSuggested>> loadData(@NonNull List<DescriptionSuggested> object) {
                return Resource.success(object);
            }

            @Override
            public void saveCallResult(@NonNull List<DescriptionSuggested> object) {

            }
        }.start().asObservable();
    }
}
