/*
 * Sets up a vendor page from the intent extras. It points the shared order manager at the vendor
 * code, inflates the layout and hooks the list adapter to the view model, then asks the view model
 * for the page sections. One observer replaces the whole section list when the details arrive. The
 * other fills a single product list when its extra products load. Adapter clicks open banners,
 * category lists or deep links, or add products to the basket, and the base class's basket
 * callbacks are passed on to the adapter.
 */
package com.syvarex.android.zooket.detail

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.syvarex.android.R
import com.syvarex.android.activity.BaseProductActionsActivity
import com.syvarex.android.api.response.ZooketDetailsResponse
import com.syvarex.android.api.response.ZooketProductVariantResponse
import com.syvarex.android.dialog.ErrorDialog
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.BasketAction
import com.syvarex.android.model.Food
import com.syvarex.android.model.ListBanner
import com.syvarex.android.model.Restaurant
import com.syvarex.android.model.SearchResultProduct
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.zooket.OnZooketItemClickListener
import com.syvarex.android.zooket.detail.adapter.ZooketItemsAdapter
import com.syvarex.android.zooket.model.ZooketItem
import com.syvarex.android.zooket.product.ZooketProductListActivity
import com.syvarex.android.zooket.productdetail.ZooketProductDetailActivity
import kotlinx.android.synthetic.main.activity_zooket_detail.*
import javax.inject.Inject

/**
 * A Zooket vendor's page: its sections (banners, categories, product lists) as the server sends
 * them, with the basket bar of the product screens.
 */
class ZooketDetailActivity : BaseProductActionsActivity(), OnZooketItemClickListener {
    @Inject
    lateinit var gson: Gson

    /**
     * This is the same list object given to the adapter; it is refilled in place rather than
     * swapped.
     */
    private val items = ArrayList<ZooketItem>()
    private var itemsAdapter: ZooketItemsAdapter? = null

    override fun getPageTitle(): String = orderManager.restaurant.title ?: ""

    override fun getAnalyticsTag(): String = "zooketDetails"

    override fun isFromZooket(): Boolean = true

    override fun getToolbarColor(): Int = ContextCompat.getColor(this, R.color.colorPrimary)

    override fun getToolbarTitleColor(): Int = Color.WHITE

    override fun getNavigationImageResource(): Int = R.drawable.svg_back_white

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The vendor must be on the order manager before setContentView picks its basket.
        intent.getStringExtra(EXT_VENDOR_CODE)?.let {
            // Only a different vendor code replaces the restaurant, so reopening the same vendor
            // keeps the restaurant object already held.
            if (orderManager.restaurant.vendorCode != it) orderManager.setRestaurant(Restaurant(it))
        }
        orderManager.setBasketContext(ObservableOrderManager.CONTEXT_RESTAURANT_DETAILS)
        setContentView(R.layout.activity_zooket_detail)

        // The trailing lambda lets a product-list section ask for more products. Its deep link is
        // parsed to a Uri and sent to the view model with the list id, and the answer comes back
        // through observeProductVariants.
        itemsAdapter = ZooketItemsAdapter(this, items, this, analyticsHelper, currentBasketAction, basket, orderManager) { data, listId, keplerName ->
            detailViewModel.getProductList(Uri.parse(data.deepLink), listId, keplerName)
        }
        act_zooketDetail_rclItems.layoutManager = LinearLayoutManager(this)
        act_zooketDetail_rclItems.adapter = itemsAdapter

        observeDetailInfo()
        observeProductVariants()
        observeBasketState()
        // The results of this request reach the UI only through the observers registered just
        // above.
        detailViewModel.getZooketDetailInfo(false, basket)

        // Opened for one product: its detail screen goes on top of the vendor's page.
        intent.getStringExtra(EXT_PRODUCT_ID)?.let { orderManager.onZooketThumbnailImageClick(this, it) }
    }

    override fun initializeViewModel() {
        super.initializeViewModel()
        // detailViewModel casts viewModel to this type, so assigning any other view model here
        // would make every detailViewModel access throw ClassCastException.
        viewModel = ViewModelProvider(this, viewModelFactory)[ZooketDetailViewModel::class.java]
    }

    private val detailViewModel: ZooketDetailViewModel
        get() = viewModel as ZooketDetailViewModel

    private fun observeDetailInfo() {
        detailViewModel.observableZooketDetailInfo.observe(this, object : ResourceObserver<ZooketDetailsResponse>(resources) {
            override fun onLoading(data: ZooketDetailsResponse?) {
                // The same key is passed to hideLoadingDialog on success and on error.
                showLoadingDialog(ZooketDetailsResponse::class.java.simpleName)
            }

            override fun onSuccess(data: ZooketDetailsResponse?) {
                hideLoadingDialog(ZooketDetailsResponse::class.java.simpleName)
                // A success without data still closes the loading dialog but leaves the page
                // unchanged.
                if (data == null) return
                // The server's vendor replaces the one built from the code alone in onCreate, so
                // the title and the pre-order dates below come from it.
                orderManager.setRestaurant(data.vendor)
                setPageTitle(data.vendor.title)
                items.clear()
                items.addAll(data.sections)
                itemsAdapter?.notifyDataSetChanged()
                // Sent back from a product list to pick the pre-order time again.
                if (intent.getBooleanExtra(EXT_SHOW_PRE_ORDER, false)) {
                    // The extra is removed before the picker is shown, so a later successful
                    // answer does not show it again.
                    intent.removeExtra(EXT_SHOW_PRE_ORDER)
                    showPreOrderFragment(orderManager.restaurant.getPreOrderDateGroups(resources))
                }
            }

            override fun onError(data: ZooketDetailsResponse?, message: String?) {
                hideLoadingDialog(ZooketDetailsResponse::class.java.simpleName)
                ErrorDialog(this@ZooketDetailActivity, message).show()
            }
        })
    }

    private fun observeProductVariants() {
        detailViewModel.observableProductVariantList.observe(this, object : ResourceObserver<ZooketProductVariantResponse>(resources) {
            override fun onLoading(data: ZooketProductVariantResponse?) {
                // Tells the adapter which list is loading; a null payload carries no list id and
                // is ignored.
                data?.let { itemsAdapter?.notifyLoadMoreList(it.listId, null, true) }
            }

            override fun onSuccess(data: ZooketProductVariantResponse?) {
                data?.let { itemsAdapter?.notifyLoadMoreList(it.listId, it.product_variations, false) }
            }

            override fun onError(data: ZooketProductVariantResponse?, message: String?) {
                // Clears the list's loading state with no products before the error dialog is
                // shown.
                data?.let { itemsAdapter?.notifyLoadMoreList(it.listId, null, false) }
                ErrorDialog(this@ZooketDetailActivity, message).show()
            }
        })
    }

    override fun onBannerClick(listBanner: ListBanner, sourceBanner: String, listPosition: Int, itemPosition: Int) {
        listBanner.launch(this)
    }

    override fun onCategoryClick(categoryId: String, categoryName: String) {
        // The vendor code comes from the order manager, which onSuccess has set from the server's
        // vendor.
        ZooketProductListActivity.starter(this, categoryName, orderManager.restaurant.vendorCode, categoryId)
    }

    override fun onProductClick(food: Food) {
        // Adds the product to the current basket, with this screen's analytics tag as the source.
        orderManager.putFood(basket, food, false, "zooketDetails")
    }

    override fun onProductListLoadMoreClick(deepLinkUrl: String?, listId: String, listPosition: Int) {
        // Load-more in a product list is handled only as a deep link; a URL that ValidatorHelper
        // rejects does nothing.
        if (ValidatorHelper.isValidString(deepLinkUrl)) IntentHelper.sendDeepLink(this, deepLinkUrl)
    }

    override fun checkProductsStock() {
        orderManager.createBasket(basket, true, false, false)
    }

    override fun onProductAction(basketAction: BasketAction?) {
        // Stored in the base class field and passed to the adapter so its rows can reflect the
        // latest basket action.
        currentBasketAction = basketAction
        itemsAdapter?.notifyProductAction(basketAction)
    }

    override fun onOutOfDeliveryAreaError() {
        showOutOfDeliveryAreaDialog()
    }

    override fun onPreOrderTimeNotSelectedError() {
        showPreOrderMessageDialog()
    }

    companion object {
        const val EXT_VENDOR_CODE = "ext_vendor_code"
        const val EXT_PRODUCT_ID = "ext_product_id"
        const val EXT_SHOW_PRE_ORDER = "ext_show_pre_order"

        /**
         * The flags are ORed into one Intent flag value: [1, 4] gives 5, and a null list gives 0.
         */
        fun starter(activity: Activity, vendorCode: String, flags: ArrayList<Int>?, showPreOrder: Boolean) {
            val bundle = Bundle()
            bundle.putString(EXT_VENDOR_CODE, vendorCode)
            bundle.putBoolean(EXT_SHOW_PRE_ORDER, showPreOrder)
            IntentHelper.startActivity(activity, ZooketDetailActivity::class.java, bundle, flags?.fold(0) { all, flag -> all or flag } ?: 0)
        }

        /**
         * Opens the vendor page and then, through EXT_PRODUCT_ID, that product's detail screen;
         * the numeric id is sent as a string.
         */
        fun starter(activity: Activity, product: SearchResultProduct) {
            val bundle = Bundle()
            bundle.putString(EXT_VENDOR_CODE, product.vendor.code)
            bundle.putString(EXT_PRODUCT_ID, product.id.toString())
            IntentHelper.startActivity(activity, ZooketDetailActivity::class.java, bundle)
        }
    }
}
