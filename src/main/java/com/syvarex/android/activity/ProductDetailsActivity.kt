/*
 * Shows one product's details on top of BaseProductDetailsActivity by filling in the hooks that
 * the base class calls. It reads the product container and source from the launching intent,
 * builds the title from that container, supplies the view model and logs analytics. onCreate
 * records the screen before it inflates the layout. Leaving the screen logs a back event tagged
 * with the container's last food ID, and tapping the basket bar logs a next event that carries the
 * vendor and the basket's food count.
 */
package com.syvarex.android.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.syvarex.android.R
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.model.FoodVariationContainer
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.viewmodel.ProductDetailsViewModel

class ProductDetailsActivity : BaseProductDetailsActivity() {

    companion object {
        val ARG_FOOD_VARIATION_CONTAINER = "ARG_FOOD_VARIATION_CONTAINER"
        val ARG_CURRENT_SOURCE = "ARG_CURRENT_SOURCE"
        val ARG_RESTAURANT = "ARG_RESTAURANT"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreen()
        setContentView(R.layout.activity_product_details)
    }


    private fun trackScreen() {
        analyticsHelper.setScreenName(AnalyticsHelper.getSimpleClassName(ProductDetailsActivity::class.java))
        analyticsHelper.setEvent("product detail", "info")
    }

    override fun checkProductsStock() {
    }

    /**
     * Reads the extras after the base class has done its own reading. Each key is applied only
     * when present, so a missing key leaves the current value unchanged, while a container stored
     * as null under its key fails the !! assertion.
     */
    override fun checkPassedData() {
        super.checkPassedData()
        val bundle = intent.extras
        if (bundle != null) {
            if (bundle.containsKey(ARG_FOOD_VARIATION_CONTAINER)) {
                foodVariationContainer = bundle.getParcelable<FoodVariationContainer>(ARG_FOOD_VARIATION_CONTAINER)!!
            }
            if (bundle.containsKey(ARG_CURRENT_SOURCE)) {
                currentSource = bundle.getString(ARG_CURRENT_SOURCE)
            }
        }
    }

    override fun finishWithAnimation() {
        super.finishWithAnimation()
        // The back event is tagged with the container's last food ID, so foodVariationContainer
        // must be initialised by the time the screen closes.
        analyticsHelper.logKeplerEvent(foodVariationContainer.lastFoodID.toString(), BackEventCreator)
    }

    override fun getPageTitle(): String {
        val title: String
        // TYPE_NON_VARIATION takes its title from nonVariation. Every other type reads
        // firstVariation, so that must be set for them.
        if (foodVariationContainer.type == FoodVariationContainer.TYPE_NON_VARIATION) {
            title = foodVariationContainer.nonVariation.title
        } else {
            title = foodVariationContainer.firstVariation.productTitle
        }
        return title
    }

    override fun getAnalyticsTag(): String {
        return "productDetails"
    }

    override fun initializeUiComponent() {
        super.initializeUiComponent()
        setUpProductDetailListContent("product_detail")
    }

    override fun initializeViewModel() {
        // The factory comes from the base class, and ViewModelProvider hands back the same
        // instance for this activity across configuration changes.
        productDetailVewModel =
            ViewModelProvider(
                this,
                viewModelFactory
            ).get(
                ProductDetailsViewModel::class.java
            )
    }

    override fun onBasketBarClicked() {
        super.onBasketBarClicked()
        // The event is built through an EventCreator. createEvent asserts that orderManager and
        // basket are non-null, so it throws if either one is null when it runs. Its last field
        // holds the basket's food count as text.
        analyticsHelper.logKeplerEvent("next", object : AnalyticsHelper.EventCreator {
            override fun createEvent(): KeplerEvent {
                val restaurant = orderManager!!.getRestaurant()
                return KeplerEvent(
                    "product_detail",
                    restaurant.getVendorCode(),
                    KeplerEvent.VendorDetail(
                        orderManager!!.getRestaurant()
                    ),
                    "click",
                    null,
                    null,
                    basket!!.foodCount.toString()
                )
            }
        })
    }



    /**
     * Fixed event for leaving the screen, with no vendor code and no detail, and with both
     * trailing values set to -1.
     */
    object BackEventCreator : AnalyticsHelper.EventCreator {
        override fun createEvent(): KeplerEvent {
            return KeplerEvent(
                "product_detail",
                "",
                KeplerEvent.NoDetail(),
                "back",
                "-1",
                -1
            )
        }
    }
}
