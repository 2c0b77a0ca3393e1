/*
 * Backs order confirmation: it loads the user's credit, applies voucher codes and submits orders
 * through the order manager. Credit comes from an Rx request that runs on the network executor and
 * sets userCreditLiveData on the main thread. Submission sets submitOrderTrigger, and its
 * switchMap passes each AngeziSubmitOrder to orderManager.submitOrder. The resulting Payable
 * Resource is exposed by observeSubmitOrder, so submitOrder is not called on the order manager
 * until that LiveData is observed.
 */
package com.syvarex.android.viewmodel;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.cyvirel.sdk.api.IPaymentService;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.response.ApplyVoucher;
import com.syvarex.android.api.response.Credit;
import com.syvarex.android.interfaces.Payable;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.UserRepository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class OrderConformationViewModel extends ViewModel {

    /**
     * Not final, but this class only clears it, adds to it and disposes it.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();
    private final  UserRepository userRepository;
    private final AppExecutors appExecutors;
    private final ObservableOrderManager orderManager;
    private final MutableLiveData<Resource<Credit>> userCreditLiveData = new MutableLiveData<>();
    private final MutableLiveData<AngeziSubmitOrder> submitOrderTrigger = new MutableLiveData<>();
    /**
     * The anonymous function reads orderManager when apply runs, after the constructor has
     * assigned it, even though this initializer runs before the constructor body.
     */
    private LiveData<Resource<Payable>> submitOrderLiveData = Transformations.switchMap(
            submitOrderTrigger, new Function<AngeziSubmitOrder, LiveData<Resource<Payable>>>() {
                @Override
                public LiveData<Resource<Payable>> apply(AngeziSubmitOrder input) {
                    return submitOrderFor(input);
                }

                public LiveData<Resource<Payable>> submitOrderFor(AngeziSubmitOrder submitOrder) {
                    // The flags are passed through unchanged, in the order submitOrder received
                    // them.
                    return orderManager.submitOrder(submitOrder.basket, submitOrder.code,
                            submitOrder.firstFlag, submitOrder.secondFlag);
                }
            }
    );

    @Inject
    public OrderConformationViewModel(ObservableOrderManager orderManager, UserRepository userRepository, AppExecutors appExecutors) {
        this.orderManager = orderManager;
        this.userRepository = userRepository;
        this.appExecutors = appExecutors;
    }

    public void getUserCredit(){
        // Clearing first disposes any earlier credit request, so repeated calls leave only the
        // latest one active and setting the LiveData.
        subscriptions.clear();
        // setValue is safe in both handlers because results and errors are delivered on the main
        // thread scheduler.
        subscriptions.add(userRepository.getCredit()
                .subscribeOn(Schedulers.from(appExecutors.networkIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe(userCreditLiveData::setValue, this::onUserCreditError));
    }

    /**
     * A failure becomes an error Resource with the exception message and no credit data.
     */
    private void onUserCreditError(Throwable throwable) throws Exception {
        userCreditLiveData.setValue(Resource.error(throwable.getMessage(), null));
    }

    public MutableLiveData<Resource<Credit>> observableUserCredit(){
        return userCreditLiveData;
    }

    /**
     * Goes straight to the order manager on every call; this view model caches no voucher result.
     */
    public MutableLiveData<Resource<ApplyVoucher>> observeApplyVoucher(String code) {
        return orderManager.applyVoucher(code);
    }

    public void submitOrder(Basket basket, String code, boolean firstFlag,
                            boolean secondFlag, IPaymentService paymentService) {
        // Uses setValue, so this must be called on the main thread. Each call replaces the
        // previous submission source in the switchMap.
        submitOrderTrigger.setValue(new AngeziSubmitOrder(basket, code, firstFlag, secondFlag, paymentService));
    }

    public LiveData<Resource<Payable>> observeSubmitOrder(){
        return submitOrderLiveData;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Disposes any pending credit request after the base cleanup.
        subscriptions.dispose();
    }

    /**
     * Bundles the submit arguments so one trigger value carries all five.
     */
    public static class AngeziSubmitOrder {

        /**
         * Private fields, but the outer class's switchMap function can still read them because
         * nested class members are accessible within the enclosing class.
         */
        private Basket basket;
        private String code;
        private boolean firstFlag;
        private boolean secondFlag;
        private IPaymentService paymentService;

        public AngeziSubmitOrder(Basket basket, String code, boolean firstFlag, boolean secondFlag, IPaymentService paymentService) {
            this.basket = basket;
            this.code = code;
            this.firstFlag = firstFlag;
            this.secondFlag = secondFlag;
            this.paymentService = paymentService;
        }
    }
}
