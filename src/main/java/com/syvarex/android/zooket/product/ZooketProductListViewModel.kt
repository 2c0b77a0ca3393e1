/*
 * Loads product variants for a vendor's product list and publishes them through LiveData, while
 * also watching basket state through the inherited basket observer. A caller sets selectedFilters
 * and sortParams and then calls getProductList. The request is built either from a deeplink or
 * from those fields plus the arguments, runs on the disk executor, and is delivered on the main
 * executor into observableProductVariantList. Every subscription goes into one
 * CompositeDisposable, which the basket observer also reaches through getDisposable and which is
 * cleared in onCleared.
 */
package com.syvarex.android.zooket.product

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.syvarex.android.AppExecutors
import com.syvarex.android.api.response.ZooketProductVariantResponse
import com.syvarex.android.helper.InboxHelper
import com.syvarex.android.interfaces.BaseBasketStateObserverViewModel
import com.syvarex.android.model.BasketState
import com.syvarex.android.model.Resource
import com.syvarex.android.observable.ObservableAddressBarState
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.viewmodel.BaseAddressBarObservingViewModel
import com.syvarex.android.zooket.ZooketRepository
import com.syvarex.android.zooket.model.request.ZooketProductVariantRequest
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ZooketProductListViewModel @Inject constructor(
    val inboxHelper: InboxHelper,
    val appExecutors: AppExecutors,
    val addressBarState: ObservableAddressBarState,
    om: ObservableOrderManager,
    private val zooketRepository: ZooketRepository
) : BaseAddressBarObservingViewModel(addressBarState, inboxHelper),BaseBasketStateObserverViewModel {
    private val orderManager: ObservableOrderManager = om
    private val basketStateLiveData: MutableLiveData<Resource<BasketState>> = MutableLiveData()
    override fun getOrderManager() = orderManager
    override fun getBasketStateLiveData() = basketStateLiveData

    val compositeDisposable = CompositeDisposable()
    override fun getDisposable() = compositeDisposable

    val observableProductVariantList: MutableLiveData<Resource<ZooketProductVariantResponse>> =
        MutableLiveData()
    /**
     * These filters and sortParams are read only when a request is built without a deeplink, so
     * change them before calling getProductList for them to apply.
     */
    var selectedFilters: HashMap<String, HashSet<String>> = HashMap()
    var sortParams: String = ""

    /**
     * Property initialisers above run before this block in declaration order, so orderManager,
     * basketStateLiveData and compositeDisposable are already set when observation starts.
     */
    init {
        observeBasketState()
    }

    fun getProductList(
        deeplink: Uri? = null,
        vendorId: String,
        categoryId: String,
        fetchCategories: Boolean = true,
        fetFilters: Boolean = true,
        queryCategories: Boolean = true,
        query: String = "",
        page: Int
    ) {
        val request: ZooketProductVariantRequest
        // With a deeplink, vendorId, categoryId, query, page, the fetch flags and the stored
        // filters and sort are all ignored.
        if (deeplink != null)
            request = ZooketProductVariantRequest(deeplink)
        else
            request = ZooketProductVariantRequest(
                vendorId,
                fetchCategories,
                fetFilters,
                queryCategories,
                query,
                categoryId,
                selectedFilters,
                sortParams,
                page
            )

        compositeDisposable.add(zooketRepository.getProductVariations(request)
            .subscribeOn(Schedulers.from(appExecutors.diskIO()))
            .observeOn(Schedulers.from(appExecutors.mainThread()))
            .subscribe(
                {
                    // Success and failure both land in the same LiveData, so observers tell them
                    // apart by the Resource status.
                    observableProductVariantList.postValue(it)
                },
                {
                    it.printStackTrace()
                    // On failure the UI receives an error Resource carrying the throwable's
                    // message and no data.
                    observableProductVariantList.postValue(Resource.error(it.message, null))
                }
            )
        )
    }

    public override fun onCleared() {
        super.onCleared()
        // clear() disposes in-flight requests so nothing is posted after the ViewModel is gone,
        // and it leaves the container reusable.
        compositeDisposable.clear()
    }
}
