/*
 * Loads the vendor's detail info, toggles its favorite flag and pages through product-variant
 * lists, posting each result into LiveData for the screen. Every request runs on the diskIO
 * executor and is delivered on the main thread. Each subscription is added to one
 * CompositeDisposable, which onCleared clears. getProductList keeps the current list id and next
 * page number between calls, so repeated calls for one list fetch successive pages. The overrides
 * give the basket-state interface its order manager, disposable and basket LiveData, and init
 * starts that observation.
 */
package com.syvarex.android.zooket.detail

import android.net.Uri

import androidx.lifecycle.MutableLiveData

import com.syvarex.android.AppExecutors
import com.syvarex.android.api.response.VendorFavorite
import com.syvarex.android.api.response.ZooketDetailsResponse
import com.syvarex.android.api.response.ZooketProductVariantResponse
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.helper.InboxHelper
import com.syvarex.android.interfaces.BaseBasketStateObserverViewModel
import com.syvarex.android.model.Basket
import com.syvarex.android.model.BasketState
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.model.Resource
import com.syvarex.android.observable.ObservableAddressBarState
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.repository.VendorRepository
import com.syvarex.android.viewmodel.BaseAddressBarObservingViewModel
import com.syvarex.android.zooket.ZooketRepository
import com.syvarex.android.zooket.model.request.ZooketProductVariantRequest

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class ZooketDetailViewModel @Inject constructor(val inboxHelper: InboxHelper, val addressBarState: ObservableAddressBarState, private val orderManager: ObservableOrderManager,
        private val zooketRepository: ZooketRepository, val appExecutors: AppExecutors, val vendorRepository: VendorRepository, val analyticsHelper: AnalyticsHelper) : BaseAddressBarObservingViewModel(addressBarState, inboxHelper), BaseBasketStateObserverViewModel {
    override fun getOrderManager() = orderManager
    override fun getDisposable() = compositeDisposable
    //region Component
    val compositeDisposable = CompositeDisposable()
    //endregion
    //region Data
    val observableZooketDetailInfo = MutableLiveData<Resource<ZooketDetailsResponse>>()
    val favoriteMutableLiveData = MutableLiveData<Resource<VendorFavorite>>()
    private val basketStateLiveData: MutableLiveData<Resource<BasketState>> = MutableLiveData()
    override fun getBasketStateLiveData() = basketStateLiveData
    /**
     * Only getZooketDetailInfo writes this; it holds the flag from the latest detail request.
     */
    var isPreOrderChanged: Boolean = false
    /**
     * Next page to request for lastListId; it starts at 1.
     */
    var page = 1
    val observableProductVariantList = MutableLiveData<Resource<ZooketProductVariantResponse>>()
    /**
     * Null until the first call that has a deep link.
     */
    var lastListId: Int? = null
    //endregion
    //region life cycle
    init {
        // Kotlin runs property initializers and init blocks in declaration order. Placing this
        // after compositeDisposable and basketStateLiveData means both exist if observeBasketState
        // reads them through the overrides.
        observeBasketState()
    }
    //endregion

    //region Logic
    fun favoriteClicked() {
        // Sends the restaurant's current id and isFavorite state. The repository's resource, or an
        // error built from the exception, lands in favoriteMutableLiveData.
        compositeDisposable.add(vendorRepository.setFavorite(orderManager.restaurant.id, orderManager.restaurant.isFavorite)
            .subscribeOn(Schedulers.from(appExecutors.diskIO()))
            .observeOn(Schedulers.from(appExecutors.mainThread()))
            .subscribe({ resource -> favoriteMutableLiveData.value = resource }) { e ->
                e.printStackTrace()
                // Direct assignment works here because observeOn already moved delivery to the
                // main thread.
                favoriteMutableLiveData.value = Resource.error(e.message, null)
            })
    }


    fun getProductList(deepLink: Uri? = null,listId :Int, keplerSourceName: String) {
        // Without a deep link nothing happens: no analytics event and no request.
        if (deepLink != null) {
            // On the first call the list id is adopted as-is, so page keeps its current value
            // instead of being reset.
            if (lastListId == null)
                lastListId = listId

            // a different list restarts paging from the first page
            if (lastListId == null || lastListId != listId) {
                page = 1
                lastListId = listId
            }

            analyticsHelper.logKeplerEvent(keplerSourceName, object : AnalyticsHelper.EventCreator {
                override fun createEvent(): KeplerEvent? {
                    // The last field joins page and list id, so page 2 of list 7 gives "2,7". It
                    // records the page about to be requested.
                    return KeplerEvent("zooket_main", orderManager.restaurant.vendorCode, KeplerEvent.VendorDetail(orderManager.restaurant), "load", "-1", -1, page.toString() + "," + listId.toString())
                }

            })
            val request = ZooketProductVariantRequest(deepLink, page)
            compositeDisposable.add(zooketRepository.getProductVariations(request)
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe({ response ->
                    if (response.data == null) {
                        // With no data, status 3 and status 2 post a placeholder that carries the
                        // list id, so the list's loading row can be set and cleared.
                        val placeholderResponse = ZooketProductVariantResponse(null, null, null, listId)
                        // A SUCCESS with null data matches neither branch. It posts nothing and
                        // leaves page unchanged.
                        if (response.status == Resource.Status.LOADING){
                            observableProductVariantList.postValue(Resource.loading(placeholderResponse))
                        } else if (response.status == Resource.Status.ERROR) {
                            observableProductVariantList.postValue(Resource.error(response.getMessage(null), placeholderResponse))
                        }
                    }
                    else {
                        // Stamping the list id on the data lets observers tell which list a page
                        // belongs to.
                        response.data!!.listId = listId
                        observableProductVariantList.postValue(response)
                        // Paging follows the page the server reports. A reported page 2 makes the
                        // next request page 3, and missing pagination meta makes it page 2.
                        page = response.data!!.meta?.pagination?.page ?: 1
                        page++
                    }
                }, { t ->
                    t.printStackTrace()
                    // Stream failures also carry a placeholder with the list id, just like ERROR
                    // resources.
                    observableProductVariantList.postValue(Resource.error(t.message, ZooketProductVariantResponse(null, null, null, listId)))
                })
            )
        }
    }

    /**
     * Requests details for the current restaurant's vendorCode together with the given basket.
     * Results and errors both go to observableZooketDetailInfo.
     */
    fun getZooketDetailInfo(isPreOrderChanged: Boolean,basket: Basket) {
        this.isPreOrderChanged = isPreOrderChanged
        compositeDisposable
            .add(zooketRepository.getDetailsInfo(orderManager.restaurant.vendorCode,basket)
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe({ zooketDetailsResponseResource -> observableZooketDetailInfo.postValue(zooketDetailsResponseResource) }) { e ->
                    e.printStackTrace()
                    observableZooketDetailInfo.postValue(Resource.error(e.message, null))
                })
    }
    //endregion

    //region Helper
    public override fun onCleared() {
        super.onCleared()
        // Disposes every pending subscription, so no result is posted after the ViewModel is
        // cleared.
        compositeDisposable.clear()
    }
    //endregion
}
