package com.syvarex.android.zooket.detail

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.syvarex.android.R
import com.syvarex.android.activity.BaseProductActionsActivity
import com.syvarex.android.api.response.ZooketDetailsResponse
import com.syvarex.android.dialog.ErrorDialog
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.model.BasketAction
import com.syvarex.android.model.SearchResultProduct
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.view.LocaleAwareTextView
import javax.inject.Inject

/**
 * The store page of a Zooket (supermarket) vendor: loads the detail of the restaurant set on the
 * order manager and shows its name; products are added through the basket bar of the base screen.
 */
class ZooketDetailActivity : BaseProductActionsActivity() {

    @Inject
    lateinit var gson: Gson

    private var isPreOrderChanged = false

    override fun getAnalyticsTag(): String = "zooketDetails"

    override fun getPageTitle(): String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isPreOrderChanged = intent.getBooleanExtra(EXT_PRE_ORDER_CHANGED, false)
        setContentView(R.layout.activity_zooket_detail)
        observeDetail()
        (viewModel as ZooketDetailViewModel).getZooketDetailInfo(isPreOrderChanged, basket)
    }

    override fun initializeViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(ZooketDetailViewModel::class.java)
    }

    private fun observeDetail() {
        (viewModel as ZooketDetailViewModel).observableZooketDetailInfo.observe(this, object : ResourceObserver<ZooketDetailsResponse>(resources) {
            override fun onError(data: ZooketDetailsResponse?, message: String?) {
                hideLoadingDialog(ZooketDetailsResponse::class.java.simpleName)
                ErrorDialog(this@ZooketDetailActivity, message).show()
            }

            override fun onLoading(data: ZooketDetailsResponse?) {
                showLoadingDialog(ZooketDetailsResponse::class.java.simpleName)
            }

            override fun onSuccess(data: ZooketDetailsResponse?) {
                hideLoadingDialog(ZooketDetailsResponse::class.java.simpleName)
                findViewById<LocaleAwareTextView>(R.id.txtZooketVendorTitle)?.text = data?.vendor?.title ?: ""
            }
        })
    }

    override fun checkProductsStock() {
        orderManager.createBasket(basket, true, false, false)
    }

    override fun onProductAction(basketAction: BasketAction?) {
        currentBasketAction = basketAction
    }

    override fun onPreOrderTimeNotSelectedError() {
        showPreOrderMessageDialog()
    }

    override fun onOutOfDeliveryAreaError() {
        showOutOfDeliveryAreaDialog()
    }

    companion object {
        const val EXT_VENDOR_CODE = "ext_vendor_code"
        const val EXT_PRE_ORDER_CHANGED = "ext_pre_order_changed"

        /**
         * Each of [flags] is added to the intent (e.g. CLEAR_TOP with SINGLE_TOP to go back to an
         * open store page).
         */
        fun starter(context: Context, vendorCode: String?, flags: ArrayList<Int>?, isPreOrderChanged: Boolean) {
            val bundle = Bundle()
            bundle.putString(EXT_VENDOR_CODE, vendorCode)
            bundle.putBoolean(EXT_PRE_ORDER_CHANGED, isPreOrderChanged)
            IntentHelper.startActivity(context, ZooketDetailActivity::class.java, bundle, flags?.fold(0) { all, flag -> all or flag } ?: 0)
        }

        /** A product found by search opens its vendor's store page. */
        fun starter(context: Context, product: SearchResultProduct) {
            starter(context, product.vendor.code, null, false)
        }
    }
}
