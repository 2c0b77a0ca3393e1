/*
 * Fetches a product variation's details for the order manager's current restaurant through
 * ZooketRepository. It publishes the outcome as a Resource on observableProductDetail for the
 * activity to observe. The work is subscribed on the disk IO executor and observed on the
 * main-thread executor. A failure is turned into an error Resource carrying the throwable's
 * message and no data. Each subscription is kept in a CompositeDisposable that is cleared when the
 * view model is cleared.
 */
package com.syvarex.android.zooket.productdetail

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.syvarex.android.AppExecutors
import com.syvarex.android.api.response.ZooketProductDetailResponse
import com.syvarex.android.model.Resource
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.repository.VendorRepository
import com.syvarex.android.viewmodel.BaseProductDetailsViewModel
import com.syvarex.android.zooket.ZooketRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ZooketProductDetailViewModel @Inject constructor(val orderManager: ObservableOrderManager,
                                                       private val zooketRepository: ZooketRepository,
                                                       appExecutors: AppExecutors,
                                                       applicationContext: Application,
                                                       vendorRepository: VendorRepository) :
        BaseProductDetailsViewModel(vendorRepository,appExecutors, applicationContext) {
    
    /**
     * This holds every fetch subscription, so clearing it in onCleared stops pending requests from
     * posting results afterwards.
     */
    val compositeDisposable = CompositeDisposable()
    val observableProductDetail = MutableLiveData<Resource<ZooketProductDetailResponse>>()
    
    fun getZooketProductDetail(productVariationId: String) {
        // The vendor code is read at call time, so it reflects whichever restaurant the order
        // manager holds when the fetch starts.
        val vendorCode = orderManager.restaurant.vendorCode
        val disposable = zooketRepository.getZooketProductDetail(vendorCode, productVariationId)
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe({ response ->
                    observableProductDetail.postValue(response)
                }, { throwable ->
                    throwable.printStackTrace()
                    // The message may be null, and the error Resource carries no data.
                    observableProductDetail.postValue(Resource.error(throwable.message, null))
                })
        // A repeated call adds a new subscription without cancelling earlier ones, so observers
        // see whichever response posts last.
        compositeDisposable.add(disposable)
    }
    
    override fun onCleared() {
        super.onCleared()
        // clear disposes every held subscription and leaves the container usable.
        compositeDisposable.clear()
    }
}
