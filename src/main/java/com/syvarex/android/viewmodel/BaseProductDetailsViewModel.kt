/*
 * Loads product comments from VendorRepository through two independent pipelines, one for plain
 * and one for combined comment lists, each feeding its own LiveData. Each get call subscribes on
 * the disk IO executor and delivers on the main-thread executor. It maps ResourceConsumer
 * callbacks to loading, success or error Resources. All subscriptions go into one
 * CompositeDisposable, which onCleared empties.
 */
package com.syvarex.android.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syvarex.android.AppExecutors
import com.syvarex.android.api.requests.GetProductCommentsRequest
import com.syvarex.android.api.response.RestaurantComments
import com.syvarex.android.model.Resource
import com.syvarex.android.repository.VendorRepository
import com.syvarex.android.ui.model.ResourceConsumer

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

open class BaseProductDetailsViewModel @Inject constructor(
    var vendorRepository: VendorRepository,
    val appExecutors: AppExecutors,
    val applicationContext: Application
) : ViewModel() {

    /**
     * Read through observableRestaurants and filled only by getProductComments.
     */
    private val productCommentsLiveData = MutableLiveData<Resource<RestaurantComments>>()
    /**
     * Read through observableCombineCommentList and filled only by getCombinedProductComments.
     */
    private val combinedCommentsLiveData = MutableLiveData<Resource<RestaurantComments>>()
    private val disposables = CompositeDisposable()


    /**
     * Each call adds a new subscription without cancelling earlier ones, so overlapping calls can
     * post to combinedCommentsLiveData in whatever order they finish.
     */
    fun getCombinedProductComments(getProductCommentsRequest: GetProductCommentsRequest) {
        val combineProductCommentList = vendorRepository.getCombinedProducCommentList(getProductCommentsRequest)
            .subscribeOn(Schedulers.from(appExecutors.diskIO()))
            .observeOn(Schedulers.from(appExecutors.mainThread()))
            .subscribe(object : ResourceConsumer<RestaurantComments?>(applicationContext.resources) {
                override fun onSuccess(result: RestaurantComments?) {
                    combinedCommentsLiveData.postValue(Resource.success(result))
                }

                // Any data passed along with the error is dropped, so observers get only the
                // message.
                override fun onError(data: RestaurantComments?, message: String?) {
                    combinedCommentsLiveData.postValue(Resource.error(message, null))
                }


                // The loading state carries null data, so observers reading data during a reload
                // see null rather than the earlier comments.
                override fun onLoading(data: RestaurantComments?) {
                    combinedCommentsLiveData.postValue(Resource.loading(null))
                }
            })
        disposables.add(combineProductCommentList)


    }

    fun getProductComments(getProductCommentsRequest: GetProductCommentsRequest) {
        val productCommentList = vendorRepository.getProductComments(getProductCommentsRequest)
            .subscribeOn(Schedulers.from(appExecutors.diskIO()))
            .observeOn(Schedulers.from(appExecutors.mainThread()))
            .subscribe(object : ResourceConsumer<RestaurantComments?>(applicationContext.resources) {
                override fun onSuccess(result: RestaurantComments?) {
                    productCommentsLiveData.postValue(Resource.success(result))
                }

                override fun onError(data: RestaurantComments?, message: String?) {
                    productCommentsLiveData.postValue(Resource.error(message, null))

                }

                override fun onLoading(data: RestaurantComments?) {
                    productCommentsLiveData.postValue(Resource.loading(null))

                }
            })
        disposables.add(productCommentList)
    }

    fun observableCombineCommentList(): LiveData<Resource<RestaurantComments>> {
        return combinedCommentsLiveData
    }

    fun observableRestaurants(): LiveData<Resource<RestaurantComments>> {
        return productCommentsLiveData
    }

    /**
     * clear disposes every pending subscription, so no callback posts into the LiveData after the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }


}
