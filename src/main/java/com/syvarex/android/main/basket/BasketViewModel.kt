/*
 * Loads the user's order history one page at a time. Each page number posted to the request
 * LiveData is switch-mapped through OrdersHistoryMapper to the repository's LiveData for that
 * page. Observers of observableOrders only ever see the most recently requested page, and address
 * handling comes from the base class.
 */
package com.syvarex.android.main.basket

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.syvarex.android.AppExecutors
import com.syvarex.android.api.managers.UserManager
import com.syvarex.android.api.requests.OrdersHistoryRequest
import com.syvarex.android.api.response.OrdersHistory
import com.syvarex.android.interfaces.BaseBasketStateObserverViewModel
import com.syvarex.android.model.Resource
import com.syvarex.android.observable.ObservableAddressBarState
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.repository.AddressRepository
import com.syvarex.android.repository.UserRepository
import com.syvarex.android.viewmodel.AddressViewModelBase
import javax.inject.Inject

class BasketViewModel @Inject constructor(
        userRepository: UserRepository,
        addressBarRepository: AddressRepository,
        appExecutors: AppExecutors,
        observeOrderManager: ObservableOrderManager,
        userManager: UserManager,
        observeAddressBar: ObservableAddressBarState,
): AddressViewModelBase(addressBarRepository, appExecutors,observeOrderManager,userManager,observeAddressBar) , BaseBasketStateObserverViewModel{

    /**
     * Each value posted here starts a new repository load for that page.
     */
    private val requests = MutableLiveData<OrdersHistoryRequest>()
    private val ordersData: LiveData<Resource<OrdersHistory>>

    init {
        // switchMap stops listening to the previous page's source when a new request arrives, so a
        // slower earlier load cannot overwrite a newer page. No load starts until ordersData has
        // an active observer.
        ordersData = Transformations.switchMap(requests,OrdersHistoryMapper(userRepository))
    }

     fun getOrders(page: Int){
         // postValue can be called from any thread. If several pages are posted before the main
         // thread dispatches them, only the last one reaches switchMap.
         requests.postValue(OrdersHistoryRequest(page))
    }

    class OrdersHistoryMapper(val userRepository: UserRepository) :
        Function<OrdersHistoryRequest, LiveData<Resource<OrdersHistory>>> {
        /**
         * A fresh repository LiveData is obtained for every request, keyed only by its page
         * number.
         */
        override fun apply(input: OrdersHistoryRequest): LiveData<Resource<OrdersHistory>> {
            return userRepository.getOrderHistory(input.page)
        }
    }

    fun observableOrders() = ordersData


}
