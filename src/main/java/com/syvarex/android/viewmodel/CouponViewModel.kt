/*
 * Fetches coupons for a vendor from OrderRepository and publishes them as a Resource list through
 * couponsLiveData. getCoupons builds a request with an empty order map, subscribes on the disk IO
 * executor, and maps ResourceConsumer callbacks into loading, success or error states.
 * Subscriptions are collected in a CompositeDisposable, which onCleared empties.
 */
package com.syvarex.android.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syvarex.android.AppExecutors
import com.syvarex.android.MyApplication
import com.syvarex.android.api.requests.GetCouponsRequest
import com.syvarex.android.api.response.GetCoupons
import com.syvarex.android.model.Coupon
import com.syvarex.android.model.Food
import com.syvarex.android.model.Resource
import com.syvarex.android.repository.OrderRepository
import com.syvarex.android.ui.model.ResourceConsumer

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import javax.inject.Inject

class CouponViewModel @Inject constructor(val appExecutors: AppExecutors,
                                          var orderRepository: OrderRepository) : ViewModel() {

   private var disposables =CompositeDisposable()

     private val couponsLiveData: MutableLiveData<Resource<List<Coupon>>> = MutableLiveData()


    fun getCoupons(vendorCode: String) {
        // Sent empty, so the request carries the vendor code but no ordered foods.
        val orderList: HashMap<Food, Int> = HashMap()
        val couponsRequest = GetCouponsRequest(vendorCode,
                orderList,
                "",
                false)

        val getCouponsDisposable: Disposable = orderRepository.getCoupons(couponsRequest)
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe(object : ResourceConsumer<GetCoupons>(MyApplication.applicationContext.resources) {
                    override fun onSuccess(result: GetCoupons?) {
                        // A null result or a null coupon list posts nothing, so observers stay on
                        // the previous state, such as loading.
                        result?.coupons?.let {
                            couponsLiveData.postValue(Resource.success(it))
                        }


                    }

                    override fun onError(data: GetCoupons?, message: String?) {
                        // Unlike the success path, errors forward whatever coupons came with the
                        // failed response.
                        couponsLiveData.postValue(Resource.error(message, data?.coupons))

                    }

                    override fun onLoading(data: GetCoupons?) {
                        couponsLiveData.postValue(Resource.loading(data?.coupons))
                    }

                })
        disposables.add(getCouponsDisposable)
    }
    fun observeCouponList(): LiveData<Resource<List<Coupon>>> {
        return couponsLiveData
    }

    override fun onCleared() {
        super.onCleared()
        // clear, unlike dispose, leaves the composite usable for later additions.
        disposables.clear()
    }
}
