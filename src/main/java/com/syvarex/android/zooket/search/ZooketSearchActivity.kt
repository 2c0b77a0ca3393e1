/*
 * Builds a product search screen for the vendor the order manager already holds. Each edit of the
 * search field is forwarded to the view model. Each result replaces the product and category lists
 * that the adapter was given. The base class's basket callbacks are passed through to the adapter
 * so product rows show the current basket action.
 */
package com.syvarex.android.zooket.search

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvarex.android.R
import com.syvarex.android.activity.BaseProductActionsActivity
import com.syvarex.android.api.response.ZooketProductVariantResponse
import com.syvarex.android.dialog.ErrorDialog
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.model.BasketAction
import com.syvarex.android.model.Food
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.zooket.model.ZooketCategory
import com.syvarex.android.zooket.product.adapter.ZooketProductAdapter
import kotlinx.android.synthetic.main.activity_zooket_search.*

/**
 * Searches the current Zooket vendor's products: the typed text goes to the view model, which
 * waits for a pause in typing, and the products found are listed with the vendor's product rows.
 */
class ZooketSearchActivity : BaseProductActionsActivity() {
    // These are the same list objects handed to the adapter; results clear and refill them instead
    // of swapping them.
    private val products = ArrayList<Food>()
    private val categories = ArrayList<ZooketCategory>()
    private var productAdapter: ZooketProductAdapter? = null

    override fun getPageTitle(): String = ""

    override fun getAnalyticsTag(): String = "zooketSearch"

    override fun isFromZooket(): Boolean = true

    override fun getToolbarColor(): Int = ContextCompat.getColor(this, R.color.colorPrimary)

    override fun getToolbarTitleColor(): Int = Color.WHITE

    override fun getNavigationImageResource(): Int = R.drawable.svg_back_white

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the restaurant-details basket context, as the vendor page does, and sets it before
        // the layout is inflated.
        orderManager.setBasketContext(ObservableOrderManager.CONTEXT_RESTAURANT_DETAILS)
        setContentView(R.layout.activity_zooket_search)

        // The vendor code is read once here, from whatever restaurant the order manager holds when
        // the screen opens.
        productAdapter = ZooketProductAdapter(this, products, categories, orderManager.restaurant.vendorCode,
                currentBasketAction = currentBasketAction,
                basket = basket,
                orderManager = orderManager,
                analyticsHelper = analyticsHelper,
                onProductClickListener = {
                    orderManager.putFood(basket, it, false, "zooketSearch")
                })
        act_zooketSearch_rclResults.layoutManager = LinearLayoutManager(this)
        act_zooketSearch_rclResults.adapter = productAdapter

        act_zooketSearch_edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every edit is sent, including one that empties the field.
                searchViewModel.onQueryChanged(s.toString())
            }
        })
        observeResults()
        observeBasketState()
    }

    override fun initializeViewModel() {
        super.initializeViewModel()
        // searchViewModel casts viewModel to this type, so assigning any other view model here
        // would make each search call throw ClassCastException.
        viewModel = ViewModelProvider(this, viewModelFactory)[ZooketSearchViewModel::class.java]
    }

    private val searchViewModel: ZooketSearchViewModel
        get() = viewModel as ZooketSearchViewModel

    private fun observeResults() {
        searchViewModel.observableProductVariantList.observe(this, object : ResourceObserver<ZooketProductVariantResponse>(resources) {
            // No loading indicator is shown for searches.
            override fun onLoading(data: ZooketProductVariantResponse?) {}

            override fun onSuccess(data: ZooketProductVariantResponse?) {
                products.clear()
                // A null response empties both lists.
                products.addAll(data?.product_variations ?: ArrayList())
                categories.clear()
                categories.addAll(data?.categories ?: ArrayList())
                // changeErrorState gets true when nothing was found, which also covers a null
                // response.
                productAdapter?.changeErrorState(products.isEmpty())
            }

            override fun onError(data: ZooketProductVariantResponse?, message: String?) {
                // An error leaves the previous results in place.
                ErrorDialog(this@ZooketSearchActivity, message).show()
            }
        })
    }

    override fun checkProductsStock() {
        orderManager.createBasket(basket, true, false, false)
    }

    override fun onProductAction(basketAction: BasketAction?) {
        currentBasketAction = basketAction
        productAdapter?.notifyProductAction(basketAction)
    }

    override fun onOutOfDeliveryAreaError() {
        showOutOfDeliveryAreaDialog()
    }

    override fun onPreOrderTimeNotSelectedError() {
        showPreOrderMessageDialog()
    }

    companion object {
        fun starter(activity: Activity) {
            // Takes no extras; the vendor comes from the order manager's state.
            IntentHelper.startActivity(activity, ZooketSearchActivity::class.java)
        }
    }
}
