/*
 * Holds the reorder history and the user's saved addresses for one screen. Callers pass a page
 * number to getOrders, which sets a request LiveData. A switchMap hands each request to
 * ReorderSwitchFunction, and observableReorders exposes the resulting repository stream.
 * Separately, an Rx subscription to the address repository copies each emitted list into
 * userAddressesLiveData, and onCleared disposes that subscription.
 */
package com.syvarex.android.main.reorder.reorder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.syvarex.android.AppExecutors
import com.syvarex.android.api.requests.OrdersHistoryRequest
import com.syvarex.android.api.response.ReordersResponse
import com.syvarex.android.model.Address
import com.syvarex.android.model.Resource
import com.syvarex.android.repository.AddressRepository
import com.syvarex.android.repository.UserRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ReorderViewModel @Inject constructor(appExecutors: AppExecutors, addressRepository: AddressRepository, userRepository: UserRepository) : ViewModel() {
    private val ordersRequest: MutableLiveData<OrdersHistoryRequest> = MutableLiveData()
    val userAddressesLiveData: MutableLiveData<ArrayList<Address>> = MutableLiveData()
    private val reorders: LiveData<Resource<ReordersResponse>>
    private val disposables = CompositeDisposable()

    init {
        // Nothing is fetched until ordersRequest holds a value and reorders has an active
        // observer; each new request swaps in a fresh repository source.
        this.reorders = Transformations.switchMap(ordersRequest, ReorderSwitchFunction(userRepository))
        disposables.add(addressRepository.addressesFlowable
                .observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe { addressesList -> userAddressesLiveData.postValue(ArrayList(addressesList)) }
        )
    }


    fun getOrders(page: Int) {
        ordersRequest.value = OrdersHistoryRequest(page)
    }

    fun observableReorders(): LiveData<Resource<ReordersResponse>> {
        return reorders
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
