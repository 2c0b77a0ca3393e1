/*
 * Runs debounced, paged product searches within one vendor's menu. search waits 200 ms, resets
 * page to 0 and calls fetch, which posts a request into searchRequest. switchMap routes each
 * request through SearchMenuFunction to the repository, and searchResultLiveData follows only the
 * newest one. loadMore advances page and refetches the stored query, stopping once page passes
 * pageCount, which computePageCount sets. page changes only inside blocks synchronized on this
 * ViewModel.
 */
package com.syvarex.android.viewmodel

import androidx.arch.core.util.Function
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.syvarex.android.api.requests.SuperMarketMenuSearchRequest
import com.syvarex.android.api.response.SuperMarketProductSearch
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.Resource
import com.syvarex.android.repository.VendorRepository

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class VendorMenuSearchFragmentViewModel @Inject constructor(vendorRepository: VendorRepository) :
    ViewModel() {

    /**
     * Hands each request to searchSuperMarketMenu, so every page or query change yields a fresh
     * repository LiveData.
     */
    class SearchMenuFunction(private val repository: VendorRepository) : Function<SuperMarketMenuSearchRequest,
            LiveData<Resource<SuperMarketProductSearch>>> {
        override fun apply(request: SuperMarketMenuSearchRequest): LiveData<Resource<SuperMarketProductSearch>> {
            return repository.searchSuperMarketMenu(request)
        }
    }

    private val searchRequest = MutableLiveData<SuperMarketMenuSearchRequest>()
    val searchResultLiveData: MutableLiveData<Resource<SuperMarketProductSearch>> = Transformations.switchMap(
        searchRequest,
        SearchMenuFunction(vendorRepository)
    ) as MutableLiveData<Resource<SuperMarketProductSearch>>
    private var page: Int = 0
    var pageCount: Int = 0
    private var searchDisposable: Disposable? = null
    var vendorCode: String? = null
    var query: String? = null

    /**
     * Uses floor division of total - 1, e.g. total 45 with pageSize 20 gives 2 and total 40 gives 1.
     * Pages start at 0, so this is the last page index and passes fetch's check. A zero pageSize
     * yields 0 instead of dividing.
     */
    fun computePageCount(total: Int, pageSize: Int) {
        if (pageSize == 0) {
            pageCount = 0
        } else {
            pageCount =
                Math.floor((total - 1).coerceAtLeast(0).toDouble() / pageSize.toDouble()).toInt()
        }
    }

    private fun fetch(query: String) {
        // Stored even when invalid, so loadMore later refetches the last query that was passed in.
        this.query = query
        if (!ValidatorHelper.isValidString(query)) {
            // Blank or invalid queries skip the repository and show an empty result at once.
            searchResultLiveData.postValue(Resource.success(SuperMarketProductSearch()))
            return
        }

        if (page > pageCount) {
            return
        }

        searchRequest.postValue(
            SuperMarketMenuSearchRequest(
                vendorCode?:"",
                query,
                page
            )
        )
    }

    fun loadMore() {
        synchronized(this) {
            // page is raised before fetch checks the bound, so once it passes pageCount, further
            // calls keep raising it but post no request.
            page++
            query?.let { fetch(it) }
        }
    }

    fun search(query: String) {
        searchDisposable?.dispose()
        // The earlier timer is disposed first, so only a query left unchanged for 200 ms is
        // fetched. The timer fires on RxJava's computation scheduler, hence the lock shared with
        // loadMore.
        searchDisposable = Observable.timer(200, TimeUnit.MILLISECONDS)
            .subscribe {
                synchronized(this) {
                    page = 0
                    fetch(query)
                }
            }
    }

    override fun onCleared() {
        searchDisposable?.dispose()
        super.onCleared()
    }
}
