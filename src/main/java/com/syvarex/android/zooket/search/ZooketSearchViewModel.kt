/*
 * Holds the search screen's state: typed queries pass through a debounced subject, and each query
 * that survives it triggers a product-variant request for the current order's vendor code. Results
 * and errors are posted into observableProductVariantList for the UI to observe. Only one request
 * is live at a time, because every new search disposes the previous subscription. Basket-state
 * observation comes from the inherited interface, which is fed by the order manager and composite
 * disposable exposed here. onCleared tears down the query pipeline and any in-flight search.
 */
package com.syvarex.android.zooket.search

import androidx.lifecycle.MutableLiveData
import com.syvarex.android.AppExecutors
import com.syvarex.android.api.response.ZooketProductVariantResponse
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.helper.InboxHelper
import com.syvarex.android.interfaces.BaseBasketStateObserverViewModel
import com.syvarex.android.model.BasketState
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.model.Resource
import com.syvarex.android.observable.ObservableAddressBarState
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.viewmodel.BaseAddressBarObservingViewModel
import com.syvarex.android.zooket.ZooketRepository
import com.syvarex.android.zooket.model.request.ZooketProductVariantRequest
import io.objectbox.BoxStore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ZooketSearchViewModel @Inject constructor(
    val inboxHelper: InboxHelper,
    val addressBarState: ObservableAddressBarState,
    val boxStore: BoxStore,
    val appExecutors: AppExecutors,
    private val zooketRepository: ZooketRepository,
    private val orderManager: ObservableOrderManager,
    val analyticsHelper: AnalyticsHelper
) : BaseAddressBarObservingViewModel(addressBarState, inboxHelper), BaseBasketStateObserverViewModel {
    // Getter renamed on the JVM so it does not clash with getDisposable() from the interface
    @get:JvmName("getSearchDisposable")
    var disposable: Disposable? = null
    /**
     * Set by every non-empty performSearch call, including direct calls that skip the debounce.
     */
    var lastQuery: String? = null
    val observableProductVariantList = MutableLiveData<Resource<ZooketProductVariantResponse>>()
    private val basketStateLiveData = MutableLiveData<Resource<BasketState>>()
    val compositeDisposable = CompositeDisposable()
    /**
     * Assigned inside querySubject's initializer, so it is set once construction finishes and
     * onCleared can dispose it.
     */
    private lateinit var querySubscription: Disposable

    init {
        observeBasketState()
    }

    private val querySubject: BehaviorSubject<String> = BehaviorSubject.create<String>().also {
        // Emits only after one second without new input, so typing "dog" quickly gives one search;
        // blank or whitespace-only input is dropped, and errors are swallowed by the empty
        // handler.
        querySubscription = it.debounce(1, TimeUnit.SECONDS).map { query -> query.trim() }.filter { query ->
            query.isNotEmpty()
        }.observeOn(AndroidSchedulers.mainThread()).subscribe({ query -> performSearch(query) }, {})
    }

    override fun getBasketStateLiveData(): MutableLiveData<Resource<BasketState>> = basketStateLiveData

    override fun getOrderManager(): ObservableOrderManager = orderManager

    override fun getDisposable(): CompositeDisposable = compositeDisposable

    override fun onCleared() {
        super.onCleared()
        querySubscription.dispose()
        disposable?.dispose()
    }

    fun onQueryChanged(newQuery: String) {
        querySubject.onNext(newQuery)
    }

    /**
     * Callers may call this directly with a page for pagination; that path skips trimming and
     * debouncing.
     */
    fun performSearch(query: String, page: Int = 0) {
        if (query.isNotEmpty()) {
            lastQuery = query
            // Page 0 or any negative page counts as the first page, so both booleans tied to
            // isFirst are true; page 2 makes them false.
            val isFirst = page <= 0
            val params = ZooketProductVariantRequest(getOrderManager().restaurant.vendorCode, isFirst, false, isFirst, query, page = page)
            // Cancelling the older request keeps a slow earlier response from overwriting the
            // newer one's result.
            disposable?.dispose()
            disposable = zooketRepository.getProductVariations(params).subscribeOn(
                Schedulers.from(appExecutors.diskIO())
            ).observeOn(
                    Schedulers.from(appExecutors.mainThread())
                ).subscribe({ t: Resource<ZooketProductVariantResponse> ->
                    observableProductVariantList.postValue(t)
                }) {
                    // Failures surface as an error Resource with the throwable's message and no
                    // data, so observers never see the raw exception.
                    observableProductVariantList.postValue(Resource.error(it.message, null))
                }
            // Logged on each call, for later pages too, whether or not the request succeeds.
            analyticsHelper.logKeplerEvent("query", object : AnalyticsHelper.EventCreator {
                override fun createEvent() = KeplerEvent("zooket_search", getOrderManager().restaurant.vendorCode, KeplerEvent.NoDetail(), "search", "-1", -1, query)
            })
        }
    }
}
