/*
 * Shows one product variation's details and drives its basket bar and back navigation. It reads
 * the product variation id and a search-result flag from the launching intent. A
 * ZooketProductDetailViewModel is asked to fetch that product, and an observer on its LiveData
 * toggles a loading dialog and then fills the category container, the food container and the
 * title. Leaving the screen logs an analytics event and returns RESULT_CANCELED with the search
 * flag echoed back. The basket context is set to restaurant details both on creation and on every
 * resume.
 */
package com.syvarex.android.zooket.productdetail

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.syvarex.android.R
import com.syvarex.android.activity.BaseProductDetailsActivity
import com.syvarex.android.api.response.ZooketProductDetailResponse
import com.syvarex.android.dialog.ErrorDialog
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.ui.model.ResourceObserver

class ZooketProductDetailActivity: BaseProductDetailsActivity() {
    
    /**
     * This stays empty until checkPassedData fills it from EXT_PRODUCT_ID, and
     * initializeUiComponent sends whatever value it holds to the fetch.
     */
    var productVariationId : String = ""
    var fromSearchResult = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before content is set, and onResume sets the same context again each time the
        // activity returns to the foreground.
        orderManager.setBasketContext(ObservableOrderManager.CONTEXT_RESTAURANT_DETAILS)
        
        initializeDefaults()
        setContentView(R.layout.activity_product_details)
        loadProductDetail()
    }
    
    fun initializeDefaults() {}
    
    fun loadProductDetail() {
        (productDetailVewModel as ZooketProductDetailViewModel).observableProductDetail.observe(this, object : ResourceObserver<ZooketProductDetailResponse>(resources){
            
            override fun onError(data: ZooketProductDetailResponse?, message: String?) {
                // The dialog is shown and hidden under the same tag, the response class's simple
                // name, so these calls pair with the one in onLoading.
                hideLoadingDialog(ZooketProductDetailResponse::class.java.simpleName)
                ErrorDialog(this@ZooketProductDetailActivity, message).show()
            }
            
            override fun onLoading(data: ZooketProductDetailResponse?) {
                showLoadingDialog(ZooketProductDetailResponse::class.java.simpleName)
            }
            
            override fun onSuccess(data: ZooketProductDetailResponse?) {
                hideLoadingDialog(ZooketProductDetailResponse::class.java.simpleName)
                // A null response passes null categories and details on to the containers.
                zooketProductDetailContainer.addCategory(data?.categories)
                foodVariationContainer.addFood(data?.details)
                // A missing response or title leaves the title view empty.
                txtTitle?.text = data?.details?.productVariationTitle ?: ""
                setUpProductDetailListContent("zooket_product")
            }
        })
    }
    
    override fun checkPassedData() {
        super.checkPassedData()
        // A missing extra becomes an empty string rather than null.
        productVariationId = intent.getStringExtra(EXT_PRODUCT_ID) ?: ""
        fromSearchResult = intent.getBooleanExtra(EXT_FROM_SEARCH_RESULT, false)
    }
    
    override fun onBasketBarClicked() {
        super.onBasketBarClicked()
        // The event is built through an EventCreator, and it reports the basket's food count as a
        // string, so a count of 3 becomes "3".
        analyticsHelper.logKeplerEvent("next" , object : AnalyticsHelper.EventCreator{
            override fun createEvent(): KeplerEvent {
                return KeplerEvent(
                        source = "zooket_product",
                        related_info = orderManager.restaurant.vendorCode,
                        detail = KeplerEvent.VendorDetail(orderManager.restaurant),
                        action = "click",
                        paramAction = basket.foodCount.toString()
                )
            }
        })
    }
    
    override fun finishWithAnimation() {
        // The back event carries the product variation id, with position "-1" and rank -1.
        analyticsHelper.logKeplerEvent("back", object : AnalyticsHelper.EventCreator {
            override fun createEvent(): KeplerEvent {
                return KeplerEvent(
                        source = "zooket_product",
                        related_info = orderManager.restaurant.vendorCode,
                        detail = KeplerEvent.ProductDetail(foodVariationContainer.firstVariation),
                        action = "click",
                        position = "-1",
                        rank = -1,
                        paramAction = productVariationId
                )
            }
        })
        // The search flag goes back to the caller even though the result code is RESULT_CANCELED.
        val resultBundle = Bundle()
        resultBundle.putBoolean(EXT_FROM_SEARCH_RESULT, fromSearchResult)
        IntentHelper.finishActivityResultWithAnimation(this, resultBundle, RESULT_CANCELED)
    }
    
    /**
     * The cast below holds only because initializeViewModel assigns a
     * ZooketProductDetailViewModel. The fetch needs productVariationId to be set already.
     */
    override fun initializeUiComponent() {
        super.initializeUiComponent()
        (productDetailVewModel as ZooketProductDetailViewModel).getZooketProductDetail(productVariationId)
    }
    
    override fun initializeViewModel() {
        productDetailVewModel = ViewModelProvider(this, viewModelFactory).get(ZooketProductDetailViewModel::class.java)
    }
    
    override fun onResume() {
        super.onResume()
        orderManager.setBasketContext(ObservableOrderManager.CONTEXT_RESTAURANT_DETAILS)
    }
    
    companion object {
        /**
         * starter writes these keys and checkPassedData reads them, so the two must stay in sync.
         */
        val EXT_PRODUCT_ID = "ext_product_id"
        val EXT_FROM_SEARCH_RESULT = "ext_from_search_result"
        /**
         * For example, starter(activity, "42") puts "42" under ext_product_id and false under the
         * search flag, then starts the activity for a result with PRODUCT_DETAIL_REQUEST_CODE.
         */
        fun starter(activity: Activity, productVariationId: String, fromSearchResult: Boolean = false) {
            val bundle = Bundle()
            bundle.putString(EXT_PRODUCT_ID, productVariationId)
            bundle.putBoolean(EXT_FROM_SEARCH_RESULT, fromSearchResult)
            IntentHelper.startActivityForResult(activity, ZooketProductDetailActivity::class.java, ObservableOrderManager.PRODUCT_DETAIL_REQUEST_CODE, bundle)
        }
    }
}
