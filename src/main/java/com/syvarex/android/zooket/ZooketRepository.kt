/*
 * Injected singleton that wraps three service calls. Each call sits in an anonymous
 * RxjavaNetworkRequest that is started at once and exposed as an Observable of Resource. In each
 * request, createCall builds the Single from the service, saveCallResult applies side effects for
 * the response body, and loadData wraps the body as a success. Only the details call has side
 * effects: it stores the vendor in the order manager and clears the shared coupon and stock
 * subjects.
 */
package com.syvarex.android.zooket

import com.syvarex.android.AppExecutors
import com.syvarex.android.api.RxjavaNetworkRequest
import com.syvarex.android.api.RxjavaTelvoTecService
import com.syvarex.android.api.response.TelvoTecResponse
import com.syvarex.android.api.response.ZooketDetailsResponse
import com.syvarex.android.api.response.ZooketProductDetailResponse
import com.syvarex.android.api.response.ZooketProductVariantResponse
import com.syvarex.android.model.Basket
import com.syvarex.android.model.Coupon
import com.syvarex.android.model.Resource
import com.syvarex.android.model.StockItem
import com.syvarex.android.observable.ObservableAddressBarState
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.zooket.model.request.ZooketDetailRequest
import com.syvarex.android.zooket.model.request.ZooketProductVariantRequest
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.adapter.rxjava2.Result

/**
 * couponManager and stockContainer are BehaviorSubjects, so a late subscriber gets the most recent
 * value, such as the empty lists pushed in getDetailsInfo.
 */
@Singleton
class ZooketRepository @Inject constructor(
        val appExecutors: AppExecutors,
        val rxjavaTelvoTecService: RxjavaTelvoTecService,
        val orderManager: ObservableOrderManager,
        var couponManager: BehaviorSubject<Resource<ArrayList<Coupon>>>,
        val observableAddressBarState: ObservableAddressBarState,
        val stockContainer: BehaviorSubject<ArrayList<StockItem>>
) {
    fun getDetailsInfo(vendorId: String, basket: Basket): Observable<Resource<ZooketDetailsResponse>>
            = object : RxjavaNetworkRequest<ZooketDetailsResponse, ZooketDetailsResponse>(appExecutors) {
        override fun createCall(): Single<Result<TelvoTecResponse<ZooketDetailsResponse>>> {
            // Basket and address bar state are read when createCall runs, not when getDetailsInfo
            // is called.
            val preorderDateItem = basket.preorderDateItem
            val preorderDateGroup = basket.preorderDateGroup
            val addressBarState = observableAddressBarState.addressBarState
            // A missing preorder date item or group is sent as an empty string, and so is a null
            // basket code.
            return rxjavaTelvoTecService.getZooketDetails(ZooketDetailRequest(vendorId,
                    if (preorderDateItem == null) "" else preorderDateItem.value,
                    if (preorderDateGroup == null) "" else preorderDateGroup.weekDay,
                    basket.basketCode.orEmpty(),
                    addressBarState,
                    basket.hasDailyDealProduct()).parameters)
        }

        // Clears the vendor's coupon flag before storing it. Then it pushes an empty successful
        // coupon list and an empty stock list, and last it sets the preorder time from the basket.
        override fun saveCallResult(item: ZooketDetailsResponse) {
            item.vendor.setHasCoupon(false)
            orderManager.setRestaurant(item.vendor)
            couponManager.onNext(Resource.success(ArrayList()))
            stockContainer.onNext(ArrayList())
            orderManager.initializePreOrderTime(basket)
        }

        override fun loadData(response: ZooketDetailsResponse): Resource<ZooketDetailsResponse> = Resource.success(response)

    }.start().asObservable()

    fun getProductVariations(zooketProductVariantRequest: ZooketProductVariantRequest): Observable<Resource<ZooketProductVariantResponse>>
            = object : RxjavaNetworkRequest<ZooketProductVariantResponse, ZooketProductVariantResponse>(appExecutors) {
        override fun createCall(): Single<Result<TelvoTecResponse<ZooketProductVariantResponse>>> = rxjavaTelvoTecService.getZooketProductsVariant(zooketProductVariantRequest.parameters)

        // Nothing is stored for variants; the response reaches subscribers only through loadData.
        override fun saveCallResult(item: ZooketProductVariantResponse) {
        }

        override fun loadData(response: ZooketProductVariantResponse): Resource<ZooketProductVariantResponse> = Resource.success(response)

    }.start().asObservable()

    fun getZooketProductDetail(vendorId: String, productVariationId: String): Observable<Resource<ZooketProductDetailResponse>>
            = object : RxjavaNetworkRequest<ZooketProductDetailResponse, ZooketProductDetailResponse>(appExecutors) {
        // The request parameters are a map with the keys vendorCode and productVariationId, and
        // vendorId is sent under vendorCode.
        override fun createCall(): Single<Result<TelvoTecResponse<ZooketProductDetailResponse>>> = rxjavaTelvoTecService.getZooketProductDetail(hashMapOf("vendorCode" to vendorId, "productVariationId" to productVariationId))

        override fun saveCallResult(item: ZooketProductDetailResponse) {
        }

        override fun loadData(response: ZooketProductDetailResponse): Resource<ZooketProductDetailResponse> = Resource.success(response)

    }.start().asObservable()
}
