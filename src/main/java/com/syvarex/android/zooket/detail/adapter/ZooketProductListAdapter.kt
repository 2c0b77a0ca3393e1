/*
 * Renders a list of Food products as rows, each showing a title, a description, a price line, a
 * thumbnail, a discount badge and, on the last row only, a loading indicator. The regular or the
 * fancy row layout is chosen once from isFancy. Clicks go to the order manager or the item click
 * listener, and each click or basket change also logs an analytics event. That event carries the
 * row position, parentposition and listId, so callers should set the last two before rows are
 * bound. Adding and removing items is done by the base class, and this adapter only adds the
 * logging on top.
 */
package com.syvarex.android.zooket.detail.adapter

import android.app.Activity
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
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import com.syvarex.android.R
import com.syvarex.android.adapter.BaseProductActionsAdapter
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.helper.NumberHelper
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.Basket
import com.syvarex.android.model.BasketAction
import com.syvarex.android.model.Food
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.util.toGone
import com.syvarex.android.util.toVisible
import com.syvarex.android.view.LocaleAwareTextView
import com.syvarex.android.zooket.OnZooketItemClickListener

/**
 * The same productList is passed to the base class and stored in products, so getItemCount and the
 * last-row checks see the list the base class works with.
 */
class ZooketProductListAdapter(
    val ctx: Activity,
    productList: ArrayList<Food>,
    onZooketItemClickListener: OnZooketItemClickListener,
    isFancy: Boolean = false,
    basket: Basket,
    currentBasketAction: BasketAction?,
    orderManager: ObservableOrderManager,
    analyticsHelper: AnalyticsHelper
) : BaseProductActionsAdapter(ctx, productList, currentBasketAction, basket, orderManager) {

    private val products = productList
    private val itemClickListener = onZooketItemClickListener
    private val fancy = isFancy
    private val analyticsHelper = analyticsHelper
    /**
     * Defaults to empty and is attached to every analytics event logged by the rows.
     */
    var listId = ""
    /**
     * Colour of the struck-through original price; it is public, so a caller can change it before
     * rows are bound.
     */
    var discountColor = ContextCompat.getColor(context, R.color.textColorDarkThird)
    /**
     * While true, the last row shows lytLoading.
     */
    var loading = false
    /**
     * Stays -1 until setParentPosition is called, and that value is what the events report.
     */
    var parentposition = -1

    override fun getItemCount(): Int {
        return products.size
    }

    /**
     * Only the last row can show the loading indicator, so only that row is rebound. An empty list
     * is skipped, which avoids notifying index -1.
     */
    fun setIsLoading(isLoading: Boolean) {
        this.loading = isLoading
        if (ValidatorHelper.listSize(products) > 0) {
            notifyItemChanged(products.size - 1)
        }
    }

    fun setParentPosition(adapterPosition: Int) {
        parentposition = adapterPosition
    }

    fun setProductListId(listId: String?) {
        // A null id is stored as an empty string.
        this.listId = (listId ?: "")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The same fancy flag also picks keplerEventName, so the layout and the event name always
        // match.
        val view = if (fancy) {
            LayoutInflater.from(context)
                .inflate(R.layout.item_zooket_product_list_fancy_item, parent, false)
        } else {
            LayoutInflater.from(context)
                .inflate(R.layout.item_zooket_product_list_item, parent, false)
        }
        return ViewHolder(view)
    }

    open inner class ViewHolder(itemView: View) : BaseProductActionsAdapter.ViewHolder(itemView, true) {
        val item_zooketProductList_imgProduct =
            itemView.findViewById<ImageView>(R.id.item_zooketProductList_imgProduct)
        val item_zooketProductList_txtProductTitle =
            itemView.findViewById<LocaleAwareTextView>(R.id.item_zooketProductList_txtProductTitle)
        val item_zooketProductList_txtProductDescription =
            itemView.findViewById<LocaleAwareTextView>(R.id.item_zooketProductList_txtProductDescription)
        val item_zooketProductList_txtProductPrice =
            itemView.findViewById<LocaleAwareTextView>(R.id.item_zooketProductList_txtProductPrice)
        val item_zooketProductList_lytMain =
            itemView.findViewById<View>(R.id.item_zooketProductList_lytMain)


        val discountBadge = itemView.findViewById<LinearLayout>(R.id.discountBadge)
        val item_discountBadge_txtTitle =
            itemView.findViewById<LocaleAwareTextView>(R.id.item_discountBadge_txtTitle)
        val lytLoading: ViewGroup = itemView.findViewById(R.id.lytLoading)

        /**
         * Fixed when the holder is created, so every event from this holder uses the adapter's
         * fancy setting.
         */
        var keplerEventName = "product_list"

        init {
            if (fancy) keplerEventName = "fancy_product_list"
        }

        override fun bind(product: Food) {
            super.bind(product)
            item_zooketProductList_txtProductTitle.text = product.title
            item_zooketProductList_txtProductDescription.text = product.description

            // With a discount, the discounted amount (price minus discount, e.g. 120 - 20 = 100)
            // comes first, then the currency word and two spaces, then the original price.
            if (product.discount > 0) {
                val originalPrice = NumberHelper.with()
                        .formattedPersianNumber(product.price)
                val price = NumberHelper.with()
                        .formattedPersianNumber(product.price - product.discount)
                val priceWithCurrencyPrefix = price
                        .plus(" ").plus(context.getString(R.string.toman))
                        .plus("  ")
                item_zooketProductList_txtProductPrice.setText(
                        priceWithCurrencyPrefix.plus(originalPrice),
                        TextView.BufferType.SPANNABLE
                )
                // The cast holds because the text was set with BufferType.SPANNABLE. The spans
                // start at the prefix length, so if the prefix is 9 characters and the original
                // price is 3, they cover characters 9 to 12.
                val spannable = item_zooketProductList_txtProductPrice.text as Spannable

                // The original price follows the discounted price and is struck through
                spannable.setSpan(
                        StrikethroughSpan(),
                        priceWithCurrencyPrefix.length,
                        priceWithCurrencyPrefix.length + originalPrice.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // All three spans share one range, so only the original price is shrunk to 85% and
                // recoloured, while the discounted price keeps the normal style.
                spannable.setSpan(
                        RelativeSizeSpan(0.85f),
                        priceWithCurrencyPrefix.length,
                        priceWithCurrencyPrefix.length + originalPrice.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                        ForegroundColorSpan(discountColor),
                        priceWithCurrencyPrefix.length,
                        priceWithCurrencyPrefix.length + originalPrice.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                // Without a discount, the line holds only the price and the currency, with no
                // spans.
                item_zooketProductList_txtProductPrice.text = NumberHelper.with().formattedPersianNumber(product.price)
                        .plus(" ").plus(context.getString(R.string.toman))
            }

            // Holders are reused, so the pending load for an earlier product is cancelled and the
            // placeholder is reset. Otherwise a late image, or a product with no images, could
            // show the previous product's picture.
            Picasso.get().cancelRequest(item_zooketProductList_imgProduct)
            item_zooketProductList_imgProduct.setImageResource(R.drawable.svg_ph_food)
            // Only the thumbnail of the first image is loaded.
            if (product.images.isNotEmpty()) {
                Picasso.get()
                    .load(product.images[0].imageThumbnailSrc)
                    .placeholder(AppCompatResources.getDrawable(context, R.drawable.svg_ph_food)!!)
                    .into(item_zooketProductList_imgProduct)
            }
            // Tapping the image passes the product id as a string to the order manager and logs a
            // "click" event with "-1" and the row position.
            item_zooketProductList_imgProduct.setOnClickListener {
                orderManager.onZooketThumbnailImageClick(
                    ctx,
                    product.id.toString()
                )
                // adapterPosition is read when the event is created, so it reflects the holder's
                // position at that moment.
                analyticsHelper.logKeplerEvent(keplerEventName, object :
                    AnalyticsHelper.EventCreator {
                    override fun createEvent(): KeplerEvent {
                        return KeplerEvent(
                            "zooket_main",
                            orderManager.restaurant.vendorCode,
                            KeplerEvent.ProductDetail(product),
                            "click", "-1", adapterPosition, listId
                        )
                    }
                })
            }

            // Tapping the row body notifies the listener and logs an "add_basket" event, with the
            // row position as a string and the parent position.
            item_zooketProductList_lytMain.setOnClickListener {
                itemClickListener.onProductClick(product)
                val keplerEventName = if (fancy) "fancy_product_list" else "product_list"
                analyticsHelper.logKeplerEvent(keplerEventName, object :
                    AnalyticsHelper.EventCreator {
                    override fun createEvent(): KeplerEvent {
                        return KeplerEvent(
                            "zooket_main",
                            orderManager.restaurant.vendorCode,
                            KeplerEvent.ProductDetail(product),
                            "add_basket", adapterPosition.toString(), parentposition, listId
                        )
                    }
                })
            }
            // The badge shows discountRatio cut to a whole number, e.g. 15.7 shows as 15. It is
            // hidden when the ratio is zero or less.
            if (product.discountRatio > 0) {
                discountBadge.toVisible()
                item_discountBadge_txtTitle.text =
                    context.getString(
                        R.string.discount_badge_format,
                        product.discountRatio.toInt().toString()
                    )
            } else {
                discountBadge.toGone()
            }
            // Rows are reused, so visibility is set in both branches. That way a row that is no
            // longer last does not keep the indicator.
            if (loading && adapterPosition == products.size - 1) {
                lytLoading.visibility = View.VISIBLE
            } else {
                lytLoading.visibility = View.GONE
            }
        }


        /**
         * The base class does the basket change first, then this logs "add_basket" for the
         * product.
         */
        override fun onAddClicked(productResult: Food) {
            super.onAddClicked(productResult)
            analyticsHelper.logKeplerEvent(keplerEventName, object :
                AnalyticsHelper.EventCreator {
                override fun createEvent(): KeplerEvent {
                    return KeplerEvent(
                        "zooket_main",
                        orderManager.restaurant.vendorCode,
                        KeplerEvent.ProductDetail(productResult),
                        "add_basket", adapterPosition.toString(), parentposition, listId
                    )
                }
            })
        }

        /**
         * Same as onAddClicked, but it logs "remove_basket" after the base class removes the item.
         */
        override fun onRemoveClicked(productResult: Food) {
            super.onRemoveClicked(productResult)
            analyticsHelper.logKeplerEvent(keplerEventName, object :
                AnalyticsHelper.EventCreator {
                override fun createEvent(): KeplerEvent {
                    return KeplerEvent(
                        "zooket_main",
                        orderManager.restaurant.vendorCode,
                        KeplerEvent.ProductDetail(productResult),
                        "remove_basket", adapterPosition.toString(), parentposition, listId
                    )
                }
            })
        }
    }

}
