/*
 * Shows search results in a RecyclerView: a category tag row at position 0, a title row at
 * position 1, and one product card for each entry of productList from position 2 onward. Product
 * rows use BaseProductActionsAdapter's basket add and remove handling, which receives list indexes
 * shifted back by two. On top of that they add price formatting, thumbnail loading and analytics
 * events. The two-row offset is written out separately in getItemCount, getItemViewType,
 * getProductRowIndex and onBindViewHolder, so all four must change together.
 */
package com.syvarex.android.zooket.search

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.Spanned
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
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.squareup.picasso.Picasso
import com.syvarex.android.R
import com.syvarex.android.adapter.BaseProductActionsAdapter
import com.syvarex.android.adapter.TagSearchAdapter
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.helper.NumberHelper
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.interfaces.SearchFragmentController
import com.syvarex.android.model.Basket
import com.syvarex.android.model.BasketAction
import com.syvarex.android.model.Food
import com.syvarex.android.model.FoodVariationContainer
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.model.SearchResultParent
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.util.toGone
import com.syvarex.android.util.toVisible
import com.syvarex.android.view.LocaleAwareTextView

/**
 * productList is the same ArrayList instance handed to the base adapter, so both index into one
 * list; tags is read directly by the category and title rows, so updates must mutate these
 * instances rather than replace them.
 */
class ZooketProductResultAdapter(val ctx: Activity, val searchFragmentController: SearchFragmentController, private val productList: ArrayList<Food> = arrayListOf(),
                                 val tags: ArrayList<SearchResultParent>, currentBasketAction: BasketAction?,
                                 basket: Basket, orderManager: ObservableOrderManager,
                                 val analyticsHelper: AnalyticsHelper,
                                 val onProductClickListener: (product: Food) -> Unit)
    : BaseProductActionsAdapter(ctx, productList, currentBasketAction, basket, orderManager) {
    /**
     * These values only need to differ from each other; onCreateViewHolder treats any type other
     * than category or product as the title row.
     */
    val TYPE_SEARCH_CATEGORY = 1
    val TYPE_SEARCH_PRODUCT = 2
    val TYPE_SEARCH_TITLE = 3


    // Two extra rows come before the products: the category row and the title row
    override fun getItemCount(): Int {
        return super.getItemCount() + 2
    }

    /**
     * Positions 0 and 1 are fixed whatever the data, so with empty tags and products the count is
     * still 2 and both header rows exist. With 3 products the count is 5 and positions 2 to 4 are
     * products.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_SEARCH_CATEGORY
            1 -> TYPE_SEARCH_TITLE
            else -> TYPE_SEARCH_PRODUCT
        }
    }

    /**
     * Returns an adapter position, not a list index: the product at list index 0 is at row 2.
     */
    override fun getProductRowIndex(food: Food): Int = super.getProductRowIndex(food) + 2

    /**
     * Holders are cast by position, relying on getItemViewType having created the matching holder
     * type for that position; a mismatch would throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        when {
            position == 0 -> {
                (holder as CategoryViewHolder).bind()
            }
            position == 1 -> {
                (holder as TitleViewHolder).bind()
            }
            else -> {
                // The base adapter gets the list index (position minus 2) so its lookups line up
                // with productList, and bind is then given the same entry.
                super.onBindViewHolder(holder, position - 2, payloads)
                (holder as ProductViewHolder).bind(productResult = productList[position - 2])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return when {
            viewType == TYPE_SEARCH_CATEGORY -> {
                val view = inflater.inflate(R.layout.item_zooket_search_category, parent, false)
                CategoryViewHolder(view)
            }
            viewType == TYPE_SEARCH_PRODUCT -> {
                val view = inflater.inflate(R.layout.item_zooket_search_result, parent, false)
                ProductViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_zooket_result_title, parent, false)
                TitleViewHolder(view)
            }
        }
    }

    inner class ProductViewHolder(view: View) : ViewHolder(view, false) {
        var item_zooketSearchResult_lytMain: CardView = view.findViewById(R.id.item_zooketSearchResult_lytMain)
        var item_zooketSearchResult_txtName: LocaleAwareTextView = view.findViewById(R.id.item_zooketSearchResult_txtName)
        var item_zooketSearchResult_txtFoodDescription: LocaleAwareTextView = view.findViewById(R.id.item_zooketSearchResult_txtFoodDescription)
        var item_zooketSearchResult_txtPrice: LocaleAwareTextView = view.findViewById(R.id.item_zooketSearchResult_txtPrice)
        var item_zooketSearchResult_imgThumbnail: ImageView = view.findViewById(R.id.item_zooketSearchResult_imgThumbnail)

        /**
         * super.bind runs first and sets up the inherited basket controls; the rest fills in text,
         * price, image and click handlers.
         */
        override fun bind(productResult: Food) {
            super.bind(productResult)
            item_zooketSearchResult_txtName.text = productResult.title
            item_zooketSearchResult_txtFoodDescription.text = productResult.description ?: ""
            // discount is an amount subtracted from price, not a percentage. For example, price
            // 50000 and discount 10000 shows 50000 struck through and shrunk, followed by 40000 in
            // black. The spans are placed by fullPrice.length because the two strings are
            // concatenated in that order.
            if (productResult.discount > 0) {
                val fullPrice = NumberHelper.with().formattedPersianNumber(productResult.price) + " " + context.getString(R.string.toman)
                val discountedPrice = " " + NumberHelper.with().formattedPersianNumber(productResult.price - productResult.discount) + " " + context.getString(R.string.toman) + " "

                // BufferType.SPANNABLE makes getText return a Spannable, which the cast on the
                // next line needs so the spans land on the displayed text.
                item_zooketSearchResult_txtPrice.setText(fullPrice + discountedPrice, TextView.BufferType.SPANNABLE)
                val spannable = item_zooketSearchResult_txtPrice.text as Spannable
                spannable.setSpan(StrikethroughSpan(), 0, fullPrice.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(RelativeSizeSpan(0.85f), 0, fullPrice.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(ForegroundColorSpan(Color.parseColor("#000000")), fullPrice.length, fullPrice.length + discountedPrice.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            } else {
                // Setting a plain String replaces any spans left by an earlier discounted row
                // bound to this recycled view.
                item_zooketSearchResult_txtPrice.setText(NumberHelper.with().formattedPersianNumber(productResult.price) + " " + context.getString(R.string.toman))
            }
            // Cancelling the pending load and resetting the placeholder stops a previous row's
            // image from appearing on this recycled view; without a valid thumbnail the
            // placeholder stays.
            Picasso.get().cancelRequest(item_zooketSearchResult_imgThumbnail)
            item_zooketSearchResult_imgThumbnail.setImageResource(R.drawable.svg_ph_food)
            item_zooketSearchResult_imgThumbnail.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    FoodVariationContainer().addFood(productResult)
                    // The product id is passed as a string, and the logged position is
                    // adapterPosition, which counts the two header rows, so the first product logs
                    // 2.
                    orderManager.onZooketThumbnailImageClick(ctx, productResult.id.toString())
                    analyticsHelper.logKeplerEvent("product", object : AnalyticsHelper.EventCreator {
                        override fun createEvent(): KeplerEvent {
                            return KeplerEvent("zooket_search", orderManager.restaurant.vendorCode, KeplerEvent.ProductDetail(productResult), "click", adapterPosition.toString(), -1, productResult.id.toString())
                        }
                    })

                }

            })
            // Only the first image's thumbnail is loaded, and only when
            // ValidatorHelper.isValidString accepts it; the dimmed placeholder shows while Picasso
            // loads.
            if ((productResult.images?.size ?: 0) > 0)
                productResult.images?.get(0)?.imageThumbnailSrc?.let {
                    if (ValidatorHelper.isValidString(productResult.images!![0].imageThumbnailSrc)) {
                        Picasso.get().load(it)
                                .placeholder(AppCompatResources.getDrawable(context, R.drawable.svg_dim_ph_food)!!)
                                .into(item_zooketSearchResult_imgThumbnail)
                    }
                }

            // Clicking the card hands the product to the listener given to the constructor and
            // logs an event with the action add_basket.
            item_zooketSearchResult_lytMain.setOnClickListener {
                onProductClickListener(productResult)
                analyticsHelper.logKeplerEvent("product", object : AnalyticsHelper.EventCreator {
                    override fun createEvent(): KeplerEvent {
                        return KeplerEvent("zooket_search", orderManager.restaurant.vendorCode, KeplerEvent.ProductDetail(productResult), "add_basket", adapterPosition.toString(), -1, productResult.id.toString())
                    }
                })
            }

        }

        /**
         * After the base adapter's add handling, logs add_basket; adapterPosition is read when
         * createEvent runs.
         */
        override fun onAddClicked(productResult: Food) {
            super.onAddClicked(productResult)
            analyticsHelper.logKeplerEvent("product", object : AnalyticsHelper.EventCreator {
                override fun createEvent(): KeplerEvent {
                    return KeplerEvent("zooket_search", orderManager.restaurant.vendorCode, KeplerEvent.ProductDetail(productResult), "add_basket", adapterPosition.toString(), -1, productResult.id.toString())
                }
            })
        }

        /**
         * Mirrors onAddClicked: base removal first, then a remove_basket event with the same
         * fields.
         */
        override fun onRemoveClicked(productResult: Food) {
            super.onRemoveClicked(productResult)
            analyticsHelper.logKeplerEvent("product", object : AnalyticsHelper.EventCreator {
                override fun createEvent(): KeplerEvent {
                    return KeplerEvent("zooket_search", orderManager.restaurant.vendorCode, KeplerEvent.ProductDetail(productResult), "remove_basket", adapterPosition.toString(), -1, productResult.id.toString())
                }
            })
        }
    }


    /**
     * The nested TagSearchAdapter is built once per holder in init over the shared tags list, so
     * bind only has to notify it. ROW_REVERSE with FLEX_START lays tags out from the right edge
     * toward the left and wraps onto new lines.
     */
    inner class CategoryViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var categoryResultAdapter: TagSearchAdapter? = null
        var act_zooketSearch_lytCategories: ViewGroup = view.findViewById(R.id.act_zooketSearch_lytCategories)
        var act_zooketSearch_rclTags: RecyclerView = view.findViewById(R.id.act_zooketSearch_rclTags)
        val act_zooketSearch_titleTags: LocaleAwareTextView = view.findViewById(R.id.act_zooketSearch_titleTags)

        init {
            categoryResultAdapter = TagSearchAdapter(act_zooketSearch_rclTags.context, tags, searchFragmentController, analyticsHelper)
            act_zooketSearch_rclTags.adapter = categoryResultAdapter
            val layoutManager = FlexboxLayoutManager(ctx)
            layoutManager.flexDirection = FlexDirection.ROW_REVERSE
            layoutManager.justifyContent = JustifyContent.FLEX_START
            act_zooketSearch_rclTags.layoutManager = layoutManager
        }

        fun bind() {

            categoryResultAdapter?.notifyDataSetChanged()
            // The row collapses to zero size when there are no tags
            (view.layoutParams as? RecyclerView.LayoutParams)?.let {
                // The visible branch restores the size because a recycled holder may have been
                // collapsed earlier; both branches change the same params object taken from view,
                // which is itemView.
                if (tags.size > 0) {
                    act_zooketSearch_lytCategories.toVisible()
                    it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    it.width = ViewGroup.LayoutParams.MATCH_PARENT
                    itemView.visibility = View.VISIBLE
                    itemView.layoutParams = it
                } else {
                    act_zooketSearch_lytCategories.toGone()
                    it.height = 0
                    it.width = 0
                    itemView.visibility = View.GONE

                }
            }
        }
    }

    inner class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val act_zooketSearch_lytProductsTitle: LinearLayout = view.findViewById(R.id.act_zooketSearch_lytProductsTitle)

        fun bind() {
            // The title is made visible only when the list has at least one product, and hidden
            // otherwise.
            if (productList?.isNotEmpty() == true) {
                act_zooketSearch_lytProductsTitle.toVisible()
            } else {
                act_zooketSearch_lytProductsTitle.toGone()
            }
        }

    }

}
