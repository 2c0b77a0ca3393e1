/*
 * Pages through the search results for one query taken from the intent. The first page is
 * requested in onCreate, and each later page when the lazy-loading list asks for more, using
 * nextPage. The observer merges each answer into the product and tag lists the adapter was given.
 * The page number in the response decides whether to replace or append. Of the search controller
 * callbacks, only tag clicks do anything here.
 */
package com.syvarex.android.zooket.search

import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvarex.android.R
import com.syvarex.android.activity.BaseProductActionsActivity
import com.syvarex.android.api.response.ZooketProductVariantResponse
import com.syvarex.android.dialog.ErrorDialog
import com.syvarex.android.interfaces.SearchFragmentController
import com.syvarex.android.model.BasketAction
import com.syvarex.android.model.Food
import com.syvarex.android.model.SearchResultParent
import com.syvarex.android.model.SearchResultProduct
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.view.LazyLoaderRecyclerView
import com.syvarex.android.zooket.model.ZooketCategory
import com.syvarex.android.zooket.product.ZooketProductListActivity
import kotlinx.android.synthetic.main.activity_zooket_search_result.*

/**
 * The products of the current Zooket vendor that match one query, page by page, with the
 * matching categories as tags above them. A tag opens that category's product list.
 */
class ZooketSearchResultActivity : BaseProductActionsActivity(), SearchFragmentController {
    private val products = ArrayList<Food>()
    private val tags = ArrayList<SearchResultParent>()
    private var resultAdapter: ZooketProductResultAdapter? = null
    // Read from EXT_QUERY in onCreate, empty if the extra is absent, and kept for every page
    // request.
    private var query: String = ""
    // The page to request next: 0 until the first answer arrives, then one past the last page
    // received.
    private var nextPage: Int = 0

    // The query doubles as the toolbar title.
    override fun getPageTitle(): String = intent?.getStringExtra(EXT_QUERY) ?: ""

    override fun getAnalyticsTag(): String = "zooketSearchResult"

    override fun isFromZooket(): Boolean = true

    override fun getToolbarColor(): Int = ContextCompat.getColor(this, R.color.colorPrimary)

    override fun getToolbarTitleColor(): Int = Color.WHITE

    override fun getNavigationImageResource(): Int = R.drawable.svg_back_white

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orderManager.setBasketContext(ObservableOrderManager.CONTEXT_RESTAURANT_DETAILS)
        setContentView(R.layout.activity_zooket_search_result)
        query = intent.getStringExtra(EXT_QUERY) ?: ""

        resultAdapter = ZooketProductResultAdapter(this, this, products, tags, currentBasketAction, basket, orderManager, analyticsHelper) {
            // Added products carry this screen's analytics tag as the source.
            orderManager.putFood(basket, it, false, "zooketSearchResult")
        }
        act_zooketSearchResult_rclList.layoutManager = LinearLayoutManager(this)
        act_zooketSearchResult_rclList.adapter = resultAdapter
        // Each load asks for nextPage; finishLoading in the observer ends the list's loading state
        // on success and on error.
        act_zooketSearchResult_rclList.setOnLoadListener(object : LazyLoaderRecyclerView.OnLoadListener {
            override fun onLoad() {
                searchResultViewModel.getZooketSearchResult(query, nextPage)
            }
        })
        observeResults()
        // The first page is requested with an explicit 0, independent of nextPage.
        searchResultViewModel.getZooketSearchResult(query, 0)
    }

    override fun initializeViewModel() {
        super.initializeViewModel()
        viewModel = ViewModelProvider(this, viewModelFactory)[ZooketSearchResultViewModel::class.java]
    }

    private val searchResultViewModel: ZooketSearchResultViewModel
        get() = viewModel as ZooketSearchResultViewModel

    private fun observeResults() {
        searchResultViewModel.observableProductVariantList.observe(this, object : ResourceObserver<ZooketProductVariantResponse>(resources) {
            override fun onLoading(data: ZooketProductVariantResponse?) {
                // The blocking dialog appears only before any page has arrived.
                if (nextPage == 0)
                    showLoadingDialog(ZooketProductVariantResponse::class.java.simpleName)
            }

            override fun onSuccess(data: ZooketProductVariantResponse?) {
                hideLoadingDialog(ZooketProductVariantResponse::class.java.simpleName)
                act_zooketSearchResult_rclList.finishLoading(true)
                // The first page replaces the list and the tags; later pages only append.
                val page = data?.meta?.pagination?.page ?: nextPage
                if (page == 0) {
                    products.clear()
                    tags.clear()
                    tags.addAll(data?.categories ?: ArrayList())
                }
                products.addAll(data?.product_variations ?: ArrayList())
                // Based on the page answered, not the one requested, so a first-page answer at 0
                // gives 1.
                nextPage = page + 1
                resultAdapter?.notifyDataSetChanged()
            }

            override fun onError(data: ZooketProductVariantResponse?, message: String?) {
                hideLoadingDialog(ZooketProductVariantResponse::class.java.simpleName)
                // nextPage is unchanged, so the next load asks for the same page again.
                act_zooketSearchResult_rclList.finishLoading(false)
                ErrorDialog(this@ZooketSearchResultActivity, message).show()
            }
        })
    }

    override fun onTagClick(data: SearchResultParent, position: Int) {
        // Tags come from data.categories, so the cast expects every tag to be a ZooketCategory;
        // anything else throws ClassCastException.
        val category = data as ZooketCategory
        // A missing title opens the list with an empty name; the numeric id is passed as a string.
        ZooketProductListActivity.starter(this, category.title ?: "", orderManager.restaurant.vendorCode, category.id.toString())
    }

    // Vendor and product callbacks of the search controller have no effect on this page.
    override fun onVendorClick(data: SearchResultProduct.Vendor, position: Int) {}

    override fun onMoreVendorsClick() {}

    override fun onProductClick(data: SearchResultProduct, position: Int) {}

    override fun onMoreProductsClick() {}

    override fun checkProductsStock() {
        orderManager.createBasket(basket, true, false, false)
    }

    override fun onProductAction(basketAction: BasketAction?) {
        currentBasketAction = basketAction
        resultAdapter?.notifyProductAction(basketAction)
    }

    override fun onOutOfDeliveryAreaError() {
        showOutOfDeliveryAreaDialog()
    }

    override fun onPreOrderTimeNotSelectedError() {
        showPreOrderMessageDialog()
    }

    companion object {
        /**
         * Intent extra holding the query, used both as the title and as the search text.
         */
        const val EXT_QUERY = "ext_query"
    }
}
