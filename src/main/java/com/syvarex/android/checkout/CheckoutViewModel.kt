/*
 * Backs checkout by starting basket-state observation at construction, fetching the user's credit
 * on request, and turning each order submission into an observable result. submitOrder stores its
 * arguments in submitOrderData, and switchMap maps them to orderManager.submitOrder, so observers
 * of observeSubmitOrder see only the latest submission's result. Credit requests run on the
 * network executor, and their results are posted into userCredit. creditDisposables is disposed in
 * onCleared, while disposable is handed to the base interface through getDisposable.
 */
package com.syvarex.android.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.syvarex.android.AppExecutors
import com.syvarex.android.api.response.Credit
import com.syvarex.android.interfaces.BaseBasketStateObserverViewModel
import com.syvarex.android.interfaces.Payable
import com.syvarex.android.model.Basket
import com.syvarex.android.model.BasketState
import com.syvarex.android.model.Resource
import com.syvarex.android.observable.NewObservableBasketManager
import com.syvarex.android.observable.ObservableAddressBarState
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.repository.UserRepository

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class CheckoutViewModel @Inject constructor(val addressBarState: ObservableAddressBarState,
                                            private val userRepository: UserRepository,
                                            private val orderManager: ObservableOrderManager,
                                            private val basketManager: NewObservableBasketManager,
                                            private val appExecutors: AppExecutors) : ViewModel(), BaseBasketStateObserverViewModel {

    private val basketState: MutableLiveData<Resource<BasketState>> = MutableLiveData()
    private val creditDisposables = CompositeDisposable()
    private val userCredit = MutableLiveData<Resource<Credit>>()
    private val disposable = CompositeDisposable()
    override fun getOrderManager() = orderManager
    override fun getDisposable() = disposable
    fun observableUserCredit(): MutableLiveData<Resource<Credit>> = userCredit
    private val submitOrderData = MutableLiveData<AngeziSubmitOrder>()
    /**
     * switchMap drops the previous submission's source when a new order arrives, and it calls
     * submitOrder only while submitOrderResult has an active observer.
     */
    private val submitOrderResult: LiveData<Resource<Payable>> = Transformations.switchMap(submitOrderData, { order ->
        orderManager.submitOrder(order.basket, order.voucherCode, order.shouldCheckVoucherSubmission, order.shouldShowCashPaymentAlert)
    })

    fun observeSubmitOrder(): LiveData<Resource<Payable>> = submitOrderResult

    override fun getBasketStateLiveData() = basketState

    /**
     * Runs once per instance, so basket-state observation is set up before any caller reads
     * basketState.
     */
    init {
        observeBasketState()
    }

    fun getBasket(): Basket = basketManager.getBasket(orderManager.getRestaurant())


    fun getUserCredit() {
        // Clearing first disposes any in-flight credit request, so repeated calls keep one
        // subscription and an older response cannot overwrite a newer one.
        creditDisposables.clear()
        creditDisposables.add(userRepository.credit
                .subscribeOn(Schedulers.from(appExecutors.networkIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe({
                    userCredit.postValue(it)
                }, {
                    it.printStackTrace()
                    // Failures become an error Resource with null data, so observers still receive
                    // a value instead of waiting.
                    userCredit.postValue(Resource.error(it.message, null))
                }))
    }


    override fun onCleared() {
        super.onCleared()
        // Stops a pending credit request once the ViewModel is cleared.
        creditDisposables.dispose()
    }

    fun submitOrder(basket: Basket, voucherCode: String, shouldCheckVoucherSubmission: Boolean, shouldShowCashPaymentAlart: Boolean) {
        // setValue must run on the main thread; each call, even with the same basket, triggers a
        // fresh submission through switchMap.
        submitOrderData.value = AngeziSubmitOrder(voucherCode, shouldCheckVoucherSubmission, shouldShowCashPaymentAlart, basket)
    }


    /**
     * Bundles the submitOrder arguments into one value, so a single LiveData can carry them to
     * switchMap.
     */
    class AngeziSubmitOrder(
            val voucherCode: String, val shouldCheckVoucherSubmission: Boolean, val shouldShowCashPaymentAlert: Boolean, val basket: Basket
    )
}
