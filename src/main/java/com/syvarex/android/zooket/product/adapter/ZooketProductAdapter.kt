/*
 * Shows a product list in a RecyclerView with two fixed rows at the top: a horizontal category
 * strip at position 0 and an error row at position 1. Products from productList follow from
 * position 2. The offset of two is applied in getItemCount, getProductRowIndex and
 * onBindViewHolder, so those three must change together. The header rows are never removed; they
 * collapse to zero size when empty or not needed, which keeps every product's position fixed.
 * Basket add and remove come from BaseProductActionsAdapter, and this class adds analytics logging
 * to them.
 */
package com.syvarex.android.zooket.product.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.syvarex.android.R
import com.syvarex.android.adapter.BaseProductActionsAdapter
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.helper.NumberHelper
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.Basket
import com.syvarex.android.model.BasketAction
import com.syvarex.android.model.Food
import com.syvarex.android.model.FoodVariationContainer
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.util.toGone
import com.syvarex.android.util.toVisible
import com.syvarex.android.view.LocaleAwareTextView
import com.syvarex.android.zooket.model.ZooketCategory
import com.syvarex.android.zooket.product.ZooketProductListActivity

/**
 * ctx is used for starting activities and for orderManager calls; inflation and string lookups use
 * the base adapter's context. onProductClickListener runs when a product row's container is
 * tapped.
 */
class ZooketProductAdapter(
    val ctx: Activity,
    val productList: ArrayList<Food>,
    val categoryList: ArrayList<ZooketCategory>,
    val vendorId:String,
    var hasError:Boolean = false,
    currentBasketAction: BasketAction?,
    basket: Basket,
    orderManager: ObservableOrderManager,
    val analyticsHelper: AnalyticsHelper,
    val onProductClickListener: (productItem: Food) -> Unit
) :
    BaseProductActionsAdapter(
        ctx,
        productList,
        currentBasketAction,
        basket,
        orderManager
    ) {
    /**
     * Only positions 0 and 1 have their own types; every later position is TYPE_PRODUCT_LIST.
     */
    val TYPE_CATEGORY = 1
    val TYPE_PRODUCT_LIST = 2
    val TYPE_ERROR = 3

    /**
     * ErrorViewHolder reads hasError only when it binds, so a full rebind is needed for the new
     * flag to show or hide the error row.
     */
    fun changeErrorState(hasError: Boolean) {
        this.hasError = hasError
        notifyDataSetChanged()
    }


    /**
     * The two header rows are always counted, even with no categories and no error. For example, 5
     * products give 7 rows, with both headers collapsed.
     */
    override fun getItemCount() = super.getItemCount() + 2

    /**
     * Types depend only on position, never on data, so positions 0 and 1 are reserved whatever the
     * lists hold.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            TYPE_CATEGORY
        } else if (position == 1) {
            TYPE_ERROR
        } else {
            TYPE_PRODUCT_LIST
        }
    }

    /**
     * Turns the base class's list index into an adapter position: a base index of 3 becomes row 5.
     */
    override fun getProductRowIndex(food: Food): Int {
        return super.getProductRowIndex(food) + 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        when (getItemViewType(position)) {
            TYPE_CATEGORY -> (holder as CatViewHolder).bind()
            TYPE_ERROR -> (holder as ErrorViewHolder).bind()
            else -> {
                // Removes the header offset: position 2 maps to productList[0]. Both the base bind
                // and this holder's bind use the shifted index.
                val realPosition = position - 2
                super.onBindViewHolder(holder, realPosition, payloads)
                (holder as ZooketProductViewHolder).bind(productList[realPosition])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_CATEGORY -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_zooket_product_page_cat, parent, false)
                return CatViewHolder(view)
            }
            TYPE_ERROR -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_zooket_product_error, parent, false)
                // These params hold only until the first bind, because setVisibility rewrites
                // height and width each time the row binds.
                val layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.MATCH_PARENT)
                view.layoutParams = layoutParams
                return ErrorViewHolder(view)
            }
            else -> {
                val inflater =
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view =
                    inflater.inflate(R.layout.item_zooket_all_product_list, parent, false)
                return ZooketProductViewHolder(view)
            }
        }
    }

    /**
     * The nested category adapter is built once per holder and holds the same categoryList
     * reference, so bind only needs to refresh it.
     */
    inner class CatViewHolder(view: View) : HidableViewHolder(view) {
        val rcCategoryList = view.findViewById<RecyclerView>(R.id.rcCategoryList)
        var mAdapter: ZooketCategoryListAdapter? = null

        init {
            // The third argument reverses the layout, so the first category is placed at the end
            // side of the strip.
            rcCategoryList.layoutManager = LinearLayoutManager(rcCategoryList.context, LinearLayoutManager.HORIZONTAL, true)
            // A category tap opens the category's product list for this vendor, then logs the tap
            // with position "-1", rank -1 and the category id.
            mAdapter =
                ZooketCategoryListAdapter(
                    rcCategoryList.context,
                    categoryList,
                    analyticsHelper
                ) { catName, catId ->
                    ZooketProductListActivity.starter(ctx, catName, vendorId, catId)
                    analyticsHelper.logKeplerEvent("category") {
                        KeplerEvent(
                            source = "zooket_products",
                            related_info = orderManager.restaurant.vendorCode,
                            detail = KeplerEvent.VendorDetail(orderManager.restaurant),
                            action = "click",
                            position = "-1",
                            rank = -1,
                            paramAction = catId
                        )
                    }
                }
            rcCategoryList.adapter = mAdapter
        }

        /**
         * Refreshes the strip for the current categoryList contents, and collapses the whole row
         * when the list is empty.
         */
        fun bind() {
            mAdapter?.notifyDataSetChanged()
            setVisibility(categoryList.isNotEmpty())
        }
    }

    /**
     * Hides a row by setting GONE and zero size instead of removing it, so adapter positions stay
     * stable. If the item's params are not RecyclerView.LayoutParams, nothing changes.
     */
    open inner class HidableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setVisibility(isVisible: Boolean) {
            val params = itemView.layoutParams as? RecyclerView.LayoutParams
            params?.apply {
                if (isVisible) {
                    height = RecyclerView.LayoutParams.WRAP_CONTENT
                    width = RecyclerView.LayoutParams.MATCH_PARENT
                    itemView.visibility = View.VISIBLE
                } else {
                    itemView.visibility = View.GONE
                    height = 0
                    width = 0
                }
                // Assigning the params back lets the view request a new layout, so the size change
                // takes effect.
                itemView.layoutParams = params
            }
        }
    }

    inner class ErrorViewHolder(view: View) : HidableViewHolder(view) {
        fun bind() {
            // The row is visible only while hasError is true.
            setVisibility(hasError)
        }
    }

    inner class ZooketProductViewHolder(itemView: View) : ViewHolder(itemView, true) {
        val lnlContainer = itemView.findViewById<ViewGroup>(R.id.lnlContainer)
        val txtName = itemView.findViewById<LocaleAwareTextView>(R.id.txtName)
        val txtPrice = itemView.findViewById<LocaleAwareTextView>(R.id.txtPrice)
        val txtDescription = itemView.findViewById<LocaleAwareTextView>(R.id.txtDescription)
        val imgThumbnail = itemView.findViewById<ImageView>(R.id.imgThumbnail)
        val txtDiscountPrice = itemView.findViewById<LocaleAwareTextView>(R.id.txtDiscountPrice)
        val discountBadge = itemView.findViewById<LinearLayout>(R.id.discountBadge)
        val item_discountBadge_txtTitle =
            itemView.findViewById<LocaleAwareTextView>(R.id.item_discountBadge_txtTitle)

        /**
         * The base bind runs first; the code after it then sets this layout's own fields for the
         * product.
         */
        override fun bind(productItem: Food) {

            super.bind(productItem)

            // Listeners are set again on every bind so they capture the product now bound to a
            // recycled holder. The logged position is the adapter position, which includes the two
            // header rows.
            this.imgThumbnail.setOnClickListener {
                FoodVariationContainer().addFood(productItem)
                orderManager.onZooketThumbnailImageClick(ctx, productItem.id.toString())
                analyticsHelper.logKeplerEvent("product") {
                    KeplerEvent(
                        source = "zooket_products",
                        related_info = orderManager.restaurant.vendorCode,
                        detail = KeplerEvent.ProductDetail(productItem),
                        action = "click",
                        position = adapterPosition.toString(),
                        rank = -1,
                        paramAction = productItem.id.toString()
                    )
                }
            }

            imgThumbnail.background = null
            txtName.text = productItem.title

            txtDescription.toVisible()

            txtDescription.text = productItem.description

            // On discount, the reduced price is shown first with the currency, then the original
            // price. For example, price 120000 and discount 20000 give the formatted 100000, a
            // space, the toman string and two spaces, then the formatted 120000. Only that last
            // part is struck through, shown at 75% size and greyed.
            if (productItem.discount > 0) {
                val withoutDiscountPrice = productItem.price - productItem.discount
                val separator = "  "
                val priceString =
                    NumberHelper.with().formattedPersianNumber(withoutDiscountPrice) + " " + context.getString(
                        R.string.toman
                    ) + separator
                val discountString =
                    NumberHelper.with().formattedPersianNumber(productItem.price)
                // The SPANNABLE buffer type is what makes the cast to Spannable below succeed.
                txtPrice.setText(
                    priceString + discountString,
                    TextView.BufferType.SPANNABLE
                )
                (txtPrice.text as Spannable).apply {
                    // All three spans cover the same range, which starts right after priceString,
                    // so they apply only to the original price.
                    setSpan(StrikethroughSpan(), priceString.length, priceString.length + discountString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(RelativeSizeSpan(0.75f), priceString.length, priceString.length + discountString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(ForegroundColorSpan(Color.parseColor("#9f9f9f")), priceString.length, priceString.length+ discountString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

            } else {
                // Without a discount, only the full price and the currency string are shown.
                txtPrice.text = NumberHelper.with().formattedPersianNumber(productItem.price) + " " + context.getString(R.string.toman)
            }



            // With no images or a blank first thumbnail source, the placeholder is set directly.
            if (productItem.images.isNotEmpty()) {
                if (ValidatorHelper.isValidString(productItem.images[0].imageThumbnailSrc)) {
                    // The dim placeholder shows while the image loads. The !! throws if the
                    // drawable cannot be resolved.
                    Picasso.get().load(productItem.images[0].imageThumbnailSrc)
                        .placeholder(AppCompatResources.getDrawable(context, R.drawable.svg_dim_ph_food)!!)
                        .into(imgThumbnail)
                } else {
                    // Cancelling any pending load is needed because a recycled holder could
                    // otherwise get an earlier product's image after the placeholder is set.
                    Picasso.get().cancelRequest(imgThumbnail)
                    imgThumbnail.setImageResource(R.drawable.svg_ph_food)
                }
            } else {
                Picasso.get().cancelRequest(imgThumbnail)
                imgThumbnail.setImageResource(R.drawable.svg_ph_food)
            }

            // Tapping the container calls the product listener and logs the event with action
            // "add_basket".
            lnlContainer.setOnClickListener {
                onProductClickListener.invoke(productItem)
                analyticsHelper.logKeplerEvent("product") {
                    KeplerEvent(
                        source = "zooket_products",
                        related_info = orderManager.restaurant.vendorCode,
                        detail = KeplerEvent.ProductDetail(productItem),
                        action = "add_basket",
                        position = adapterPosition.toString(),
                        rank = -1,
                        paramAction = productItem.id.toString()
                    )
                }
            }

            // The badge shows discountRatio truncated toward zero, so 12.7 appears as "12" inside
            // discount_badge_format. A zero or negative ratio hides the badge.
            if (productItem.discountRatio > 0) {
                discountBadge.toVisible()
                item_discountBadge_txtTitle.text = context.getString(
                    R.string.discount_badge_format,
                    productItem.discountRatio.toInt().toString()
                )
            } else {
                discountBadge.toGone()
            }
        }

        /**
         * The base add handling runs before the analytics event, so the event is logged after the
         * basket action.
         */
        override fun onAddClicked(productResult: Food) {
            super.onAddClicked(productResult)
            analyticsHelper.logKeplerEvent("product") {
                KeplerEvent(
                    source = "zooket_products",
                    related_info = orderManager.restaurant.vendorCode,
                    detail = KeplerEvent.ProductDetail(productResult),
                    action = "add_basket",
                    position = adapterPosition.toString(),
                    rank = -1,
                    paramAction = productResult.id.toString()
                )
            }
        }

        /**
         * Mirrors onAddClicked: the base removal runs first, then the same event is logged with
         * action "remove_basket".
         */
        override fun onRemoveClicked(productResult: Food) {
            super.onRemoveClicked(productResult)
            analyticsHelper.logKeplerEvent("product") {
                KeplerEvent(
                    source = "zooket_products",
                    related_info = orderManager.restaurant.vendorCode,
                    detail = KeplerEvent.ProductDetail(productResult),
                    action = "remove_basket",
                    position = adapterPosition.toString(),
                    rank = -1,
                    paramAction = productResult.id.toString()
                )
            }
        }
    }
}
