/*
 * Renders a vertical feed of mixed sections: single banners, banner sliders, banner grids,
 * category grids, plain product lists and styled product lists. Each section item's numeric type
 * selects a layout and view holder in onCreateViewHolder, and each nested holder owns an inner
 * adapter that shares a list with it; bind clears and refills that list, then refreshes the inner
 * adapter. Paging and basket changes reach existing rows as partial rebinds: notifyLoadMoreList
 * sends a Boolean loading payload and notifyProductAction sends a BasketAction payload.
 * onBindViewHolder tells the two apart by the first payload's type.
 */
package com.syvarex.android.zooket.detail.adapter

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.MyApplication
import com.syvarex.android.R
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.Basket
import com.syvarex.android.model.BasketAction
import com.syvarex.android.model.Food
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.model.ListBanner
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.util.Utils
import com.syvarex.android.util.toGone
import com.syvarex.android.util.toVisible
import com.syvarex.android.view.LazyLoaderRecyclerView
import com.syvarex.android.view.LocaleAwareTextView
import com.syvarex.android.view.RtlGridLayoutManager
import com.syvarex.android.zooket.OnZooketItemClickListener
import com.syvarex.android.zooket.model.ZooketCategory
import com.syvarex.android.zooket.model.ZooketItem
import com.syvarex.android.zooket.model.ZooketItemBannerList
import com.syvarex.android.zooket.model.ZooketItemBannerSlider
import com.syvarex.android.zooket.model.ZooketItemCategories
import com.syvarex.android.zooket.model.ZooketItemProductList
import com.syvarex.android.zooket.model.ZooketItemSingleBanner
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import timber.log.Timber

/**
 * The items list is used by reference and changed in place by notifyLoadMoreList, so the caller's
 * list and this adapter always see the same sections. currentBasketAction is read when a product
 * list holder is created and is replaced by notifyProductAction. onProductListMoreListener is
 * handed to both product list holders and is invoked when a list needs its next page.
 */
class ZooketItemsAdapter(
    val context: Activity,
    private val items: ArrayList<ZooketItem>,
    private val onZooketItemClickListener: OnZooketItemClickListener,
    private val analyticsHelper: AnalyticsHelper,
    private var currentBasketAction: BasketAction?,
    private var basket: Basket,
    private var orderManager: ObservableOrderManager,
    val onProductListMoreListener: (data: ZooketItemProductList.ZooketItemProductListData, productListId: Int, keplerName: String) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Created once from the activity and reused for every section layout inflated in
     * onCreateViewHolder.
     */
    private val layoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns the index of the first section whose id equals listId, or -1 when no section
     * matches, including when the list is empty.
     */
    fun getItemPosition(listId: Int): Int {
        items.forEachIndexed { index, item ->
            if (item.id == listId) {
                return index
            }
        }
        return -1
    }

    /**
     * The section's own type value is the view type, so it must be one of the numbers that
     * onCreateViewHolder handles; any other value gets an empty placeholder row.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type

    }

    /**
     * Only the first section with a matching id is used. When that section is a product list and
     * productList is non-empty, the new products are appended to its data.items in place, and this
     * only happens if that list is not null. The row is always re-notified with isLoading as
     * payload, even when nothing was appended, so the holder rebinds and then updates its loading
     * indicator. For example, notifyLoadMoreList(5, page, false) appends page to section 5 and
     * clears that row's loader.
     */
    fun notifyLoadMoreList(listId: Int, productList: ArrayList<Food>?, isLoading: Boolean) {
        val listToNotify = items.filter { item ->
            item.id == listId
        }
        if (listToNotify.isNotEmpty()) {
            if (productList != null) {
                when {
                    productList.isNullOrEmpty() -> {
                    }
                    listToNotify[0] is ZooketItemProductList -> {
                        val zooketProductListItem: ZooketItemProductList = listToNotify[0] as ZooketItemProductList

                        zooketProductListItem.data.items?.addAll(productList)
                    }
                    listToNotify[0] is ZooketItemProductList -> {
                        val zooketProductListItem: ZooketItemProductList = listToNotify[0] as ZooketItemProductList

                        zooketProductListItem.data.items?.addAll(productList)
                    }
                }
            }
            // The Boolean payload routes this update through the payload branch of
            // onBindViewHolder, which does a full bind followed by changeRecyclerLoading.
            notifyItemChanged(items.indexOf(listToNotify[0]), isLoading)
        }
    }

    /**
     * The action is stored first so that product list holders created later start with it. Rows
     * already on screen get it as a payload, and onBindViewHolder forwards it to the inner adapter
     * without rebinding the section.
     */
    fun notifyProductAction(basketAction: BasketAction?) {

        this.currentBasketAction = basketAction
        // 8: product list, 9: fancy product list
        items.filter { listItem ->
            (listItem.type == 8 || listItem.type == 9)
        }.forEach { item ->
            notifyItemChanged(items.indexOf(item), basketAction)
        }
    }


    /**
     * Each holder gets the shared listener, analytics helper and, where needed, the order manager,
     * basket and current basket action captured at creation time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder

        when (viewType) {

            2 -> {
                val view = layoutInflater.inflate(R.layout.item_type_zooket_banner, parent, false)
                viewHolder = BannerViewHolder(view, onZooketItemClickListener, analyticsHelper)
            }
            6 -> {
                val view = layoutInflater.inflate(R.layout.item_type_zooket_banner_slider, parent, false)
                viewHolder = BannerSliderViewHolder(view, context, onZooketItemClickListener, analyticsHelper)

            }
            7 -> {
                val view = layoutInflater.inflate(R.layout.item_type_zooket_banner_list, parent, false)
                viewHolder = BannerListViewHolder(view, context, onZooketItemClickListener, analyticsHelper)


            }
            8 -> {
                val view = layoutInflater.inflate(R.layout.item_type_zooket_product_list, parent, false)
                viewHolder = ProductListViewHolder(
                    view, context, onZooketItemClickListener, analyticsHelper,
                    orderManager, basket, currentBasketAction, onProductListMoreListener
                )

            }
            9 -> {
                val view = layoutInflater.inflate(R.layout.item_type_zooket_fancy_product_list, parent, false)
                viewHolder = FancyProductListViewHolder(
                    context, view, onZooketItemClickListener, analyticsHelper,
                    orderManager, basket, currentBasketAction, onProductListMoreListener
                )
            }


            10 -> {
                val view = layoutInflater.inflate(R.layout.item_type_zooket_categories, parent, false)
                viewHolder = CategoriesViewHolder(view, context, onZooketItemClickListener, analyticsHelper, orderManager)


            }


            else -> viewHolder = TempViewHolder(View(parent.context))
        }

        return viewHolder


    }


    /**
     * Delegates with an empty payload list, which always takes the full-bind path.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder, position, ArrayList())

    }

    /**
     * Only the first payload is examined. A BasketAction payload on a product list holder skips
     * binding entirely and only refreshes basket state.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (holder is ProductListHolder && ValidatorHelper.listSize(payloads) > 0 && payloads[0] is BasketAction) {
            holder.onBasketAction(payloads[0] as BasketAction)
        } else {

            // BannerViewHolder does not extend ZooketBaseViewHolder, so it needs its own bind call
            // here.
            when (holder) {
                is ZooketBaseViewHolder -> holder.bind(items[position])
                is BannerViewHolder -> holder.bindZooketItem(items[position])
            }

            // A Boolean payload comes from notifyLoadMoreList and sets the inner list's loading
            // state after the rebind above.
            if (ValidatorHelper.listSize(payloads) > 0 && payloads[0] is Boolean) {
                when (holder) {
                    is ProductListViewHolder -> {
                        holder.changeRecyclerLoading(payloads[0] as Boolean)
                    }
                    is FancyProductListViewHolder -> {
                        holder.changeRecyclerLoading(payloads[0] as Boolean)
                    }
                }
            }

        }
    }


    /**
     * Common base for the section holders bound through bind; the item passed in must be the
     * subtype each holder casts to, or the cast throws.
     */
    abstract class ZooketBaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(zooketItem: ZooketItem)


    }

    class TempViewHolder(view: View) : ZooketBaseViewHolder(view) {
        override fun bind(zooketItem: ZooketItem) {
        }
    }

    /**
     * Extends the shared banner holder so it can reuse its bind and setItemHeight, and adds
     * zooket-specific click logging.
     */
    class BannerViewHolder(
        view: View,
        val onZooketItemClickListener: OnZooketItemClickListener,
        val analyticsHelper: AnalyticsHelper
    ) :
        ListBanner.BaseBannerViewHolder(view) {
        fun bindZooketItem(zooketItem: ZooketItem) {
            val bannerItem = zooketItem as ZooketItemSingleBanner
            // Null data or banner hides the row and clears its click listener instead of binding.
            bannerItem.data?.banner?.let { banner ->
                itemView.toVisible()
                bind(banner)
                // The click logs two analytics events, then forwards the banner with
                // adapterPosition read at click time, so the reported position follows later moves
                // of the row.
                lnlBannerContainer.setOnClickListener {
                    Timber.d("keplerTeest adapterPosition [%s] keplerName [%s]", adapterPosition, "banner")
                    analyticsHelper.logKeplerEvent("banner", object : AnalyticsHelper.EventCreator {
                        override fun createEvent(): KeplerEvent {
                            return KeplerEvent(
                                "zooket_main",
                                banner.title,
                                KeplerEvent.StringDetail(""),
                                "click",
                                "-1",
                                adapterPosition
                            )
                        }
                    })
                    analyticsHelper.setEvent("on zooket banner click", "${bannerItem.id}")
                    onZooketItemClickListener.onBannerClick(banner, "banner", adapterPosition, -1)
                }
                // Height is the screen width minus 20dp, times the ratio, with 0.33333334 used
                // when the ratio is null. For example, with a width of 1080px, 20dp at 60px and a
                // ratio of 0.5, the height is (1080 - 60) * 0.5 = 510px.
                setItemHeight(
                    ((MyApplication.metrics.widthPixels - MyApplication.convertDpToPixel(20f)).times(
                        bannerItem.data?.ratio ?: 0.33333334f
                    )).toInt()
                )
            } ?: run {
                lnlBannerContainer.setOnClickListener(null)
                itemView.toGone()
            }

        }
    }

    /**
     * Shows the section's banners in a horizontal, reverse-laid-out pager with a page indicator.
     */
    class BannerSliderViewHolder(
        view: View,
        context: Activity,
        onZooketItemClickListener: OnZooketItemClickListener,
        analyticsHelper: AnalyticsHelper
    ) : ZooketBaseViewHolder(view) {
        var rclBanners: RecyclerView = view.findViewById(R.id.rclBanners)
        var indicator: ScrollingPagerIndicator = view.findViewById(R.id.indicator)
        val snapHelper: PagerSnapHelper = PagerSnapHelper()
        var bannerSliders: ArrayList<ListBanner> = ArrayList()
        var bannerSliderAdapter: ZooketBannerSliderAdapter? = null

        /**
         * The inner adapter holds the same bannerSliders list that bind refills, so data is never
         * handed over again. The snap helper makes each fling settle on one banner.
         */
        init {
            bannerSliderAdapter = ZooketBannerSliderAdapter(context, bannerSliders, onZooketItemClickListener, analyticsHelper)
            rclBanners.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, true)
            rclBanners.adapter = bannerSliderAdapter
            indicator.attachToRecyclerView(rclBanners)
            snapHelper.attachToRecyclerView(rclBanners)
        }

        /**
         * A null banners list leaves the slider empty. The parent position is passed on so the
         * inner adapter can report which section was clicked.
         */
        override fun bind(zooketItem: ZooketItem) {
            val bannerSliderItem = zooketItem as ZooketItemBannerSlider
            bannerSliders.clear()
            bannerSliders.addAll(bannerSliderItem.data.banners ?: ArrayList())
            bannerSliderAdapter?.setRatio(bannerSliderItem.data.ratio)
            bannerSliderAdapter?.setParentPosition(adapterPosition)
            bannerSliderAdapter?.notifyDataSetChanged()

        }


    }

    /**
     * Shows an optional title above a grid of categories.
     */
    class CategoriesViewHolder(
        view: View,
        val context: Activity,
        onZooketItemClickListener: OnZooketItemClickListener,
        analyticsHelper: AnalyticsHelper,
        val orderManager: ObservableOrderManager
    ) : ZooketBaseViewHolder(view) {
        var itemType_zooketCategory_rcCategoryList: RecyclerView = view.findViewById(R.id.itemType_zooketCategory_rcCategoryList)
        var itemType_zooketCategory_txtTitle: LocaleAwareTextView = view.findViewById(R.id.itemType_zooketCategory_txtTitle)
        val categories: ArrayList<ZooketCategory> = ArrayList()
        var catAdapter: ZooketCategoriesAdapter? = null

        /**
         * The inner adapter wraps the categories list that bind clears and refills.
         */
        init {
            catAdapter = ZooketCategoriesAdapter(context, categories, onZooketItemClickListener, analyticsHelper, orderManager)
            itemType_zooketCategory_rcCategoryList.adapter = catAdapter

        }

        /**
         * A missing or invalid title is blanked and hidden, so a recycled row never shows the
         * previous section's title.
         */
        override fun bind(zooketItem: ZooketItem) {
            val item = zooketItem as ZooketItemCategories

            if (ValidatorHelper.isValidString(item.data.title)) {
                itemType_zooketCategory_txtTitle.text = item.data.title
                itemType_zooketCategory_txtTitle.visibility = View.VISIBLE
            } else {
                itemType_zooketCategory_txtTitle.text = ""
                itemType_zooketCategory_txtTitle.visibility = View.GONE
            }
            categories.clear()
            categories.addAll(item.data.items ?: ArrayList())
            // A new grid layout manager is set on every bind because perRow can differ between
            // category sections.
            itemType_zooketCategory_rcCategoryList.layoutManager = RtlGridLayoutManager(context, item.data.perRow)
            catAdapter?.setParentPosition(adapterPosition)
            catAdapter?.notifyDataSetChanged()

        }


    }

    /**
     * Shows an optional title above a grid of banners, with perRow columns.
     */
    class BannerListViewHolder(
        view: View,
        val context: Activity,
        onZooketItemClickListener: OnZooketItemClickListener,
        analyticsHelper: AnalyticsHelper
    ) : ZooketBaseViewHolder(view) {
        var rclBanners: RecyclerView = view.findViewById(R.id.rclBanners)
        var txtTitle: LocaleAwareTextView = view.findViewById(R.id.txtTitle)
        val banners: ArrayList<ListBanner> = ArrayList()
        var bannerListAdapter: ZooketBannerListAdapter? = null

        init {
            bannerListAdapter = ZooketBannerListAdapter(context, banners, onZooketItemClickListener, analyticsHelper)
            rclBanners.adapter = bannerListAdapter

        }

        /**
         * An invalid title only hides the view; its text is left as it was.
         */
        override fun bind(zooketItem: ZooketItem) {
            val item = zooketItem as ZooketItemBannerList
            if (ValidatorHelper.isValidString(item.data.title)) {
                txtTitle.text = item.data.title
                txtTitle.visibility = View.VISIBLE
            } else {
                txtTitle.visibility = View.GONE
            }
            banners.clear()
            banners.addAll(item.data.items ?: ArrayList())
            // Replaced on each bind so the column count follows this section's perRow.
            rclBanners.layoutManager = GridLayoutManager(context, item.data.perRow)
            bannerListAdapter?.setParentPosition(adapterPosition)
            bannerListAdapter?.notifyDataSetChanged()

        }


    }

    /**
     * Shows a titled horizontal product row with a "more" button and paging on scroll, and
     * implements ProductListHolder for basket updates.
     */
    class ProductListViewHolder(
        view: View,
        context: Activity,
        val onZooketItemClickListener: OnZooketItemClickListener,
        val analyticsHelper: AnalyticsHelper,
        orderManager: ObservableOrderManager,
        basket: Basket,
        currentBasketAction: BasketAction?,
        private val onProductListMoreListener: (data: ZooketItemProductList.ZooketItemProductListData, productListId: Int, keplerName: String) -> Unit


    ) : ZooketBaseViewHolder(view), ProductListHolder {
        var rclProducts: LazyLoaderRecyclerView = view.findViewById(R.id.rclProducts)
        var txtItemTitle: LocaleAwareTextView = view.findViewById(R.id.txtItemTitle)
        var item_ZooketProductList_lytMore: ViewGroup = view.findViewById(R.id.item_ZooketProductList_lytMore)
        var products: ArrayList<Food> = ArrayList()
        var proAdapter: ZooketProductListAdapter? = null

        /**
         * The row is horizontal and reverse-laid-out; the inner adapter shares the products list
         * and starts with the basket action known when the holder was created.
         */
        init {
            proAdapter = ZooketProductListAdapter(
                context, products, onZooketItemClickListener,
                basket = basket, currentBasketAction = currentBasketAction, orderManager = orderManager, analyticsHelper = analyticsHelper
            )
            rclProducts.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, true)

            rclProducts.adapter = proAdapter


        }

        /**
         * Products are swapped before listId and the parent position are set, both stored as
         * strings or positions on the inner adapter for its own use.
         */
        override fun bind(zooketItem: ZooketItem) {
            val item = zooketItem as ZooketItemProductList
            products.clear()
            products.addAll(item.data.items ?: ArrayList())
            proAdapter?.notifyDataSetChanged()

            proAdapter?.listId = item.id.toString()
            proAdapter?.setParentPosition(adapterPosition)

            txtItemTitle.text = item.data.title

            // The button shows when either deepLink or link is set, but a click only forwards when
            // deepLink is non-empty.
            if (item.data.deepLink.isNullOrEmpty() && item.data.link.isNullOrEmpty()) {
                item_ZooketProductList_lytMore.toGone()
            } else {
                item_ZooketProductList_lytMore.toVisible()
            }

            // The listener is set again on every bind, so it captures the currently bound item
            // rather than a recycled one.
            item_ZooketProductList_lytMore.setOnClickListener {
                analyticsHelper.setEvent("on zooket more product list click", "${item.id}")


                if (!item.data.deepLink.isNullOrEmpty()) {
                    item.data.deepLink?.let { link ->
                        onZooketItemClickListener.onProductListLoadMoreClick(
                            link,
                            item.id.toString(),
                            adapterPosition
                        )
                    }
                }
             }
            // Pagination is requested only for sections with a deepLink, tagged "list_pagination";
            // the new page is expected back through notifyLoadMoreList.
            rclProducts.setOnLoadListener {
                if (!item.data.deepLink.isNullOrEmpty()) {
                    onProductListMoreListener.invoke(item.data, item.id, "list_pagination")
                }
            }



        }


        /**
         * Forwards the loading flag from a Boolean payload to the inner adapter.
         */
        fun changeRecyclerLoading(isLoadingList: Boolean) {
            proAdapter?.setIsLoading(isLoadingList)
        }

        /**
         * The type check guards the cast in case another adapter was set on the list.
         */
        override fun onBasketAction(basketAction: BasketAction?) {
            if (rclProducts.adapter is ZooketProductListAdapter) {
                (rclProducts.adapter as ZooketProductListAdapter).notifyProductAction(basketAction)
            }
        }

    }

    /**
     * Same role as ProductListViewHolder, but with an HTML title, optional custom colors, a title
     * that fades on scroll and no "more" button.
     */
    class FancyProductListViewHolder(
        context: Activity,

        view: View,
        onZooketItemClickListener: OnZooketItemClickListener,
        analyticsHelper: AnalyticsHelper,
        orderManager: ObservableOrderManager,
        basket: Basket,
        currentBasketAction: BasketAction?,
        val onProductListMoreListener: (data: ZooketItemProductList.ZooketItemProductListData, productListId: Int, keplerName: String) -> Unit


    ) : ZooketBaseViewHolder(view), ProductListHolder {
        val item_zooketFancyProduct_rcProductList: LazyLoaderRecyclerView = view.findViewById(R.id.rclProducts)
        val item_zooketFancyProduct_txtProductList: TextView = view.findViewById(R.id.item_zooketFancyProduct_txtProductList)
        val item_zooketFancyProduct_lytMain: RelativeLayout = view.findViewById(R.id.item_zooketFancyProduct_lytMain)
        var products: ArrayList<Food> = ArrayList()
        var productAdapter: ZooketProductListAdapter? = null
        /**
         * Kept so that the previous bind's scroll listener can be removed before a new one is
         * added.
         */
        private var titleScrollListener: RecyclerView.OnScrollListener? = null

        init {
            item_zooketFancyProduct_rcProductList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, true)

            productAdapter = ZooketProductListAdapter(
                context, products, onZooketItemClickListener, isFancy = true,
                basket = basket, currentBasketAction = currentBasketAction, orderManager = orderManager, analyticsHelper = analyticsHelper
            )
            item_zooketFancyProduct_rcProductList.adapter = productAdapter

        }

        /**
         * On API 24 and above the title is parsed with the legacy HTML mode; older versions use
         * the single-argument fromHtml.
         */
        override fun bind(zooketItem: ZooketItem) {
            val item = zooketItem as ZooketItemProductList

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                item_zooketFancyProduct_txtProductList.text = Html.fromHtml(item.data.title, Html.FROM_HTML_MODE_LEGACY)
            } else {
                item_zooketFancyProduct_txtProductList.text = Html.fromHtml(item.data.title)
            }
            // Colors are only applied when non-blank, and each is parsed with a fallback color; a
            // blank value leaves the color the view already had.
            if (!item.data.backgroundColor.isNullOrBlank())
                item_zooketFancyProduct_lytMain.setBackgroundColor(
                    Utils.tryParseColor(
                        item.data.backgroundColor,
                        Color.parseColor("#79bddc")
                    )
                )
            if (!item.data.color.isNullOrBlank())
                item_zooketFancyProduct_txtProductList.setTextColor(
                    Utils.tryParseColor(
                        item.data.color,
                        Color.parseColor("#ffffff")
                    )
                )
            products.clear()
            products.addAll(item.data.items ?: ArrayList())
            productAdapter?.listId = item.id.toString()
            productAdapter?.setParentPosition(adapterPosition)
            productAdapter?.notifyDataSetChanged()


            // The scroll total starts at zero on each bind and is captured by the new listener.
            // Removing the old listener stops earlier binds from also changing the title alpha
            // with their own totals.
            var totalScroll = 0f
            titleScrollListener?.let { item_zooketFancyProduct_rcProductList.removeOnScrollListener(it) }
            val scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    totalScroll += dx.toFloat()

                    // Pixel distance is converted to dp before computing the fade.
                    val alpha = calculateAlpha(MyApplication.convertPixelsToDp(totalScroll).toInt())
                    item_zooketFancyProduct_txtProductList.alpha = alpha

                }
            }
            titleScrollListener = scrollListener
            item_zooketFancyProduct_rcProductList.addOnScrollListener(scrollListener)
            // Pagination tagged "fancy_list_pagination" is requested only when the section has a
            // deepLink.
            item_zooketFancyProduct_rcProductList.setOnLoadListener {
                if (!item.data.deepLink.isNullOrEmpty()) {
                    onProductListMoreListener.invoke(item.data, item.id, "fancy_list_pagination")
                }
            }

        }

        /**
         * Maps horizontal scroll in dp to title opacity, fading linearly over 130dp in either
         * direction. For example, 65 gives 1 - 0.5 = 0.5, -65 gives 0.5 as well, and 200 is capped
         * at 1, giving 0.
         */
        fun calculateAlpha(overallXScroll: Int): Float {
            var abs = Math.abs(overallXScroll.toFloat() / 130)
            if (abs > 1) {
                abs = 1f
            }
            return 1f - abs
        }


        /**
         * Forwards the loading flag from a Boolean payload to the inner adapter.
         */
        fun changeRecyclerLoading(isLoadingList: Boolean) {
            productAdapter?.setIsLoading(isLoadingList)
        }

        /**
         * The type check guards the cast before forwarding the basket action.
         */
        override fun onBasketAction(basketAction: BasketAction?) {
            if (item_zooketFancyProduct_rcProductList.adapter is ZooketProductListAdapter) {
                (item_zooketFancyProduct_rcProductList.adapter as ZooketProductListAdapter).notifyProductAction(basketAction)
            }
        }
    }


    /**
     * Lets onBindViewHolder route a BasketAction payload to either product list holder without
     * knowing which one it is.
     */
    interface ProductListHolder {
        fun onBasketAction(basketAction: BasketAction?)
    }
}
