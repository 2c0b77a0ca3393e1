/*
 * Builds a product detail screen as a single RecyclerView list. setUpProductDetailListContent
 * fills detailItems with a top image row, then a variant or non-variant row and, for variation
 * products, one description row per food; it then binds a ProductDetailsAdapter and asks the view
 * model for comments. The comment observer registered in onCreate later appends a header row and
 * the comment rows to the same list. Because the request is sent only at the end of setup, those
 * rows follow the product rows. Add and remove clicks change the basket through orderManager and
 * log an analytics event tagged with the caller's keplerTag.
 */
package com.syvarex.android.activity

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R
import com.syvarex.android.adapter.ProductDetailsAdapter
import com.syvarex.android.api.requests.GetProductCommentsRequest
import com.syvarex.android.api.response.RestaurantComments
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.interfaces.OnFoodListClickListener
import com.syvarex.android.interfaces.OnItemSelectListener
import com.syvarex.android.model.BasketAction
import com.syvarex.android.model.Food
import com.syvarex.android.model.FoodImage
import com.syvarex.android.model.FoodVariationContainer
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.model.ProductDetailItem
import com.syvarex.android.model.ProductDetailItemComment
import com.syvarex.android.model.ProductDetailItemDescription
import com.syvarex.android.model.ProductDetailItemNonVariant
import com.syvarex.android.model.ProductDetailItemTopImages
import com.syvarex.android.model.ProductDetailItemVariant
import com.syvarex.android.model.ZooketProductDetailContainer
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.viewmodel.BaseProductDetailsViewModel

open class BaseProductDetailsActivity : BaseProductActionsActivity(),
    OnItemSelectListener {
    private var recyclerView: RecyclerView? = null
    var productDetailVewModel: BaseProductDetailsViewModel? = null
    private var adapter: ProductDetailsAdapter? = null
    /**
     * Both the setup method and the comment observer append to this list, so row order follows
     * call order. Calling setup a second time would append a second set of product rows.
     */
    private val detailItems = ArrayList<ProductDetailItem>()
    var foodVariationContainer: FoodVariationContainer = FoodVariationContainer()
    var zooketProductDetailContainer: ZooketProductDetailContainer = ZooketProductDetailContainer()
    /**
     * Matched against each image's imageSrc to choose which image the top row shows first. An
     * empty or invalid value leaves the start index at 0.
     */
    var currentSource: String? = ""

    private fun observeProductComments() {
        productDetailVewModel?.apply {
            // The observer is bound to this activity's lifecycle, so callbacks stop once the
            // activity is destroyed. Loading and error states are ignored.
            this.observableCombineCommentList()?.observe(this@BaseProductDetailsActivity, object : ResourceObserver<RestaurantComments>(resources) {
                override fun onLoading(data: RestaurantComments?) {}
                override fun onSuccess(data: RestaurantComments?) {
                    // Assumes a success result always carries data; a null here throws.
                    data!!.let {commentList ->
                        if (ValidatorHelper.listSize(commentList.comments) > 0) {
                            // header row (type 6) above the comment items
                            detailItems.add(ProductDetailItem(6))
                            val comments =  commentList.comments.map { ProductDetailItemComment(it) }
                            detailItems.addAll(comments)
                            // A full refresh rebinds every row, including the product rows added
                            // during setup.
                            adapter?.apply { notifyDataSetChanged() }
                        }
                    }
                }

                override fun onError(data: RestaurantComments?, message: String?) {}

            })
        }
    }

    private fun addTopImageItem() {
        val images = collectFoodImages()
        if (ValidatorHelper.listSize(images) > 0) {
            var currentIndex = 0
            if (ValidatorHelper.isValidString(currentSource)) {
                // The loop does not stop at the first match, so the last matching image wins. For
                // image sources a, b, a with currentSource a, the start index becomes 2.
                for(index in images.indices) {
                    val image = images[index]
                    if (image.imageSrc == currentSource) {
                        currentIndex = index
                    }
                }
            }
            // Control reaches this line only when some food contributed an image, so foods has at
            // least one entry. The discount shown comes from the first food, even when the start
            // image belongs to another one.
            val detailItemTopImages = ProductDetailItemTopImages(images, currentIndex, foodVariationContainer.foods[0].discountRatio)
            detailItems.add(detailItemTopImages)
        }
    }

    /**
     * Images are flattened in food order, so the index found above points into this combined list
     * rather than into any single food's images.
     */
    private fun collectFoodImages(): ArrayList<FoodImage> {
        val images = ArrayList<FoodImage>()
        for (food in foodVariationContainer.foods) {
            images.addAll(food.images)
        }
        return images
    }

    private fun createVariantItem(): ProductDetailItemVariant {
        return ProductDetailItemVariant(foodVariationContainer)
    }

    private fun createNonVariantItem(): ProductDetailItemNonVariant {
        return ProductDetailItemNonVariant(foodVariationContainer.nonVariation, zooketProductDetailContainer.categories)
    }

    private fun createDescriptionItems(): ArrayList<ProductDetailItemDescription> {
        val descriptionItems = ArrayList<ProductDetailItemDescription>()
        for (food in foodVariationContainer.foods) {
            descriptionItems.add(ProductDetailItemDescription(foodVariationContainer, food))
        }
        return descriptionItems
    }


    override fun initUiFields() {
        super.initUiFields()
        recyclerView = findViewById(R.id.recyclerView)
    }

    override fun onProductAction(basketAction: BasketAction?) {
        adapter?.apply {
            notifyProductAction(basketAction)
        }
    }

    /**
     * foodVariationContainer and zooketProductDetailContainer must be filled before this call,
     * because every row is built from them. keplerTag is captured by the click handlers for later
     * analytics events.
     */
    fun setUpProductDetailListContent(keplerTag: String) {
        addTopImageItem()
        // Only TYPE_NON_VARIATION gets the non-variant item; any other type gets the variant item.
        // TYPE_VARIATION also gets one description item per food, in food order.
        detailItems.add(if (foodVariationContainer.type == FoodVariationContainer.TYPE_NON_VARIATION) createNonVariantItem() else createVariantItem())
        if (foodVariationContainer.type == FoodVariationContainer.TYPE_VARIATION) {
            detailItems.addAll(createDescriptionItems())
        }
        adapter = ProductDetailsAdapter(this,
            this,
            detailItems,
            orderManager,
            basket,
            orderManager.restaurant.isVendorAvailable,
            object : OnFoodListClickListener {
                override fun onItemClick(food: Food, position: Int) {}
                override fun onImageClick(foodVariationContainer: FoodVariationContainer, food: Food, position: Int) {}

                // The basket changes before the event is logged. The event itself is built only
                // when the EventCreator is asked for it.
                override fun onAddButtonClick(food: Food, position: Int) {
                    orderManager.putFood(basket, food, true, "product")
                    analyticsHelper.logKeplerEvent("product", object: AnalyticsHelper.EventCreator {
                        // Same event shape as the remove handler, except for the action string
                        // add_basket.
                        override fun createEvent()  = KeplerEvent(
                            keplerTag,
                            orderManager.restaurant.vendorCode,
                            KeplerEvent.ProductDetail(food) ,
                            "add_basket",
                            "-1",
                                -1,
                            food.id.toString()
                        )
                    })
                }


                override fun onRemoveButtonClick(food: Food, position: Int) {
                    orderManager.removeFood(basket, food, false, "product")
                    analyticsHelper.logKeplerEvent("product", object: AnalyticsHelper.EventCreator {
                        override fun createEvent()  = KeplerEvent(
                            keplerTag,
                            orderManager.restaurant.vendorCode,
                            KeplerEvent.ProductDetail(food) ,
                            "remove_basket",
                            "-1",
                            -1,
                            food.id.toString()
                        )
                    })
                }

                override fun onMoreCouponsClick() {}

                override fun onCloseCouponsClick() {}


            },
            analyticsHelper
        )
        recyclerView?.apply {
            // Returning false from requestChildRectangleOnScreen stops the list from
            // auto-scrolling when a child gains focus, for example an input inside a row.
            layoutManager = object : LinearLayoutManager(this@BaseProductDetailsActivity) {
                override fun requestChildRectangleOnScreen(parent: RecyclerView, child: View, rect: Rect, immediate: Boolean, focusedChildVisible: Boolean): Boolean = false

            }
            adapter = this@BaseProductDetailsActivity.adapter
        }
        // This request is sent after the adapter is attached, so the observer's
        // notifyDataSetChanged reaches a bound list.
        productDetailVewModel?.getCombinedProductComments(GetProductCommentsRequest(foodVariationContainer))

    }

    /**
     * Stock checks inherited from the base class are turned off for this screen.
     */
    override fun checkProductsStock() {} // do nothing

    /**
     * An empty title and an empty analytics tag are returned. Subclasses can override these.
     */
    override fun getPageTitle(): String {
        return ""
    }

    override fun getAnalyticsTag(): String {
        return ""
    }

    override fun initializeUiComponent() {
        super.initializeUiComponent()
    }

    /**
     * Order errors raised by the base class are shown as dialogs on this screen.
     */
    override fun onPreOrderTimeNotSelectedError() {
        showPreOrderMessageDialog()
    }


    override fun onOutOfDeliveryAreaError() {
        showOutOfDeliveryAreaDialog()
    }

    /**
     * Passes the selected image position to the adapter. It then scrolls to row 0, where the top
     * image row sits whenever any image exists.
     */
    override fun onItemSelect(position: Int) {
        adapter?.setTopImageItem(position)
        recyclerView?.smoothScrollToPosition(0)
    }

    /**
     * Observation starts here, before any content is set up. This way the comment response cannot
     * arrive without a registered observer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeProductComments()
    }

    /**
     * Tapping the basket bar closes this screen with a result, returning to the caller instead of
     * opening a new screen.
     */
    override fun onBasketBarClicked() {
        IntentHelper.finishActivityResultWithAnimation(this)
    }

}
