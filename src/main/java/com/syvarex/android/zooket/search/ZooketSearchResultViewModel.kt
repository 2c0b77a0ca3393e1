/*
 * Loads paged product-variant search results for the current order's vendor and exposes them as
 * LiveData for a screen to observe. Each search builds a request, runs the repository call on the
 * disk-IO executor and posts each emitted Resource, or an error Resource on failure, to
 * observableProductVariantList. Subscriptions collect in compositeDisposable, which is cleared in
 * onCleared.
 */
package com.syvarex.android.zooket.search

import androidx.lifecycle.MutableLiveData
import com.syvarex.android.AppExecutors
import com.syvarex.android.api.response.ZooketProductVariantResponse
import com.syvarex.android.helper.InboxHelper
import com.syvarex.android.model.Resource
import com.syvarex.android.observable.ObservableAddressBarState
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.viewmodel.BaseAddressBarObservingViewModel
import com.syvarex.android.zooket.ZooketRepository
import com.syvarex.android.zooket.model.request.ZooketProductVariantRequest
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ZooketSearchResultViewModel @Inject constructor(val inboxHelper: InboxHelper, val addressBarState: ObservableAddressBarState,
                                                      val appExecutors: AppExecutors,
                                                      private val zooketRepository: ZooketRepository,
                                                      val orderManager: ObservableOrderManager)
    : BaseAddressBarObservingViewModel(addressBarState, inboxHelper) {

    val compositeDisposable = CompositeDisposable()

    val observableProductVariantList = MutableLiveData<Resource<ZooketProductVariantResponse>>()

    fun getZooketSearchResult(query: String, page: Int) {
        // The vendor is read at call time, so each search uses whichever restaurant the order
        // manager holds at that moment.
        val vendorCode = orderManager.restaurant.vendorCode
        val zooketRequest = ZooketProductVariantRequest(vendorCode, true, false, true,
                query, page = page)
        compositeDisposable.add(zooketRepository.getProductVariations(zooketRequest)
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe({
                    // postValue hands the value to the main thread itself, so delivery does not
                    // depend on the observeOn scheduler.
                    observableProductVariantList.postValue(it)
                }, {
                    it.printStackTrace()
                    // Observers get an error Resource with the throwable's message and no data, so
                    // a failed page replaces earlier results.
                    observableProductVariantList.postValue(Resource.error(it.message, null))
                }))
    }

    public override fun onCleared() {
        super.onCleared()
        // clear, unlike dispose, cancels the subscriptions but leaves the container able to accept
        // new ones.
        compositeDisposable.clear()
    }
}
