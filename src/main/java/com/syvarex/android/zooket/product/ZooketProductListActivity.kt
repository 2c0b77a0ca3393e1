/*
 * Shows a vendor's products as a paginated two-column grid, optionally narrowed to one category
 * and to filter and sort choices. The vendor, category and fetch flags come from intent extras or
 * from the query of a deep-link URI. Page 0 is requested in onCreate. The lazy-loading list asks
 * for later pages through loadProducts. The view-model observer fills allproducts and
 * allCategories in place, and the adapter holds those same list objects. Filter and sort choices
 * come back from ZooketFilterActivity as a result; they are stored on the view model and reload
 * the list from page 0.
 */
package com.syvarex.android.zooket.product

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.syvarex.android.R
import com.syvarex.android.activity.BaseProductActionsActivity
import com.syvarex.android.api.response.ZooketProductVariantResponse
import com.syvarex.android.dialog.ConfirmDialog
import com.syvarex.android.dialog.ErrorDialog
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.helper.ApplicationUtility
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.BasketAction
import com.syvarex.android.model.Food
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.util.toGone
import com.syvarex.android.util.toVisible
import com.syvarex.android.view.LazyLoaderRecyclerView
import com.syvarex.android.view.RtlGridLayoutManager
import com.syvarex.android.zooket.detail.ZooketDetailActivity
import com.syvarex.android.zooket.detail.ZooketDetailViewModel
import com.syvarex.android.zooket.model.ZooketCategory
import com.syvarex.android.zooket.model.ZooketFilterGroup
import com.syvarex.android.zooket.product.adapter.ZooketProductAdapter
import com.syvarex.android.zooket.product.filters.ZooketFilterActivity
import com.syvarex.android.zooket.search.ZooketSearchActivity
import kotlinx.android.synthetic.main.activity_zooket_product_list.*
import timber.log.Timber

class ZooketProductListActivity : BaseProductActionsActivity() {
    override fun getToolbarTitleColor(): Int {
        return Color.WHITE
    }

    override fun getFirstMenuImageResource(): Int {
        return R.drawable.svg_filter_search_white
    }

    override fun getNavigationImageResource(): Int {
        return R.drawable.svg_back_white
    }

    override fun isFromZooket(): Boolean {
        return true
    }

    /**
     * Null until initViews builds it, so callbacks that can run earlier reach it through safe
     * calls.
     */
    var productAdapter: ZooketProductAdapter? = null
    /**
     * Index of the next page to request. Each successful response sets it to that response's page
     * plus one; applying filters resets it to 0. The loading dialog also checks it to tell a first
     * page from a later one.
     */
    private var nextPage: Int = 0
    /**
     * Set by checkDeepLink and passed only with first-page requests. It is cleared when filters
     * are applied, so every later first-page request passes null.
     */
    var deeplink: Uri? = null
    /**
     * The adapter gets these exact list objects, so they are cleared and refilled in place rather
     * than reassigned.
     */
    val allproducts: ArrayList<Food> = ArrayList()
    val allCategories: ArrayList<ZooketCategory> = ArrayList()

    /**
     * Both stay empty unless an intent extra or a deep-link parameter supplies them; a deep link
     * overwrites them with empty strings when its parameter is absent.
     */
    var categoryId: String = ""
    var vendorId: String = ""

    /**
     * filterList is replaced by a first-page response's filter results. sortList holds one unnamed
     * group that wraps all sort results.
     */
    var filterList: ArrayList<ZooketFilterGroup> = ArrayList()
    var sortList: ArrayList<ZooketFilterGroup> = ArrayList()

    /**
     * Read from the deep link, defaulting to true, and sent only with first-page requests;
     * load-more requests pass false for all three.
     */
    var queryCategories: Boolean = true
    var fetchFilters: Boolean = true
    var fetchCategories: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orderManager.setBasketContext(ObservableOrderManager.CONTEXT_RESTAURANT_DETAILS)
        setContentView(R.layout.activity_zooket_product_list)
        // Requests page 0 before the adapter and the observer exist; the response is handled only
        // by the observer registered just after.
        loadProducts(false)
        initViews()
        observeProductVariants()
        observeBasketState()
    }

    override fun getAnalyticsTag(): String {
        return "zooketProductDetails"
    }

    override fun getPageTitle(): String {
        return ""
    }

    /**
     * Load-more requests page nextPage with no link and all three fetch flags off. A fresh load
     * always requests page 0 with the current flags and link. For example, after a response for
     * page 2, nextPage is 3 and the next lazy load asks for page 3.
     */
    private fun loadProducts(isLoadMore: Boolean = false, isForFilters: Boolean = false) {
        if (isLoadMore)
            productListViewModel
                    .getProductList(null, vendorId, categoryId, false, false, false, page = nextPage)
        else {
            if (isForFilters)
                deeplink = null
            productListViewModel.getProductList(deeplink, vendorId, categoryId, fetchCategories, fetchFilters, queryCategories, page = 0)
        }
    }

    private fun initViews() {

        if (intent.hasExtra(EXT_PAGE_TITLE)) {
            setPageTitle(intent.getStringExtra(EXT_PAGE_TITLE)!!)
        }
        // Two columns in which the first two adapter positions each take a full row and every
        // later item takes one column. Positions 2 and 3 therefore share a row.
        val layoutManager = RtlGridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (position) {
                    0, 1 -> 2
                    else -> 1
                }
            }
        }
            act_zooketProductList_rclList.layoutManager = layoutManager

        // Product clicks go straight to orderManager.putFood with this screen's source tag.
        productAdapter = ZooketProductAdapter(this,
                allproducts,
                allCategories,
                vendorId,
                currentBasketAction = currentBasketAction,
                basket = basket,
                orderManager = orderManager,
                analyticsHelper = analyticsHelper,
                onProductClickListener = {
                    orderManager.putFood(basket, it, false, "zooketProductList")
                })

        act_zooketProductList_rclList.setAdapter(productAdapter)
        act_zooketProductList_rclList.setOnLoadListener(object : LazyLoaderRecyclerView.OnLoadListener {
            override fun onLoad() {
                // The analytics event below reads nextPage before the response updates it, so it
                // logs the page being requested.
                loadProducts(isLoadMore = true)
                analyticsHelper.logKeplerEvent("product_pagination", object : AnalyticsHelper.EventCreator {
                    override fun createEvent(): KeplerEvent {
                        return KeplerEvent("zooket_products", orderManager.restaurant.vendorCode, KeplerEvent.VendorDetail(orderManager.restaurant), "load", "-1", -1, nextPage.toString())
                    }
                })
            }
        })
        act_zooketProductList_lytFilters.setOnClickListener {
            analyticsHelper.setEvent("on zooket filter click", "")

            // Filter and sort screens share REQUEST_CODE_FILTER, so onActivityResult treats both
            // results the same way. Each screen gets the current selections and sort parameters to
            // preselect.
            ZooketFilterActivity.starter(this, ZooketFilterActivity.filterListType,
                    filterList, productListViewModel.selectedFilters, productListViewModel.sortParams, REQUEST_CODE_FILTER)

            analyticsHelper.logKeplerEvent("filter", object : AnalyticsHelper.EventCreator {
                override fun createEvent(): KeplerEvent {
                    return KeplerEvent("zooket_products", orderManager.restaurant.vendorCode, KeplerEvent.NoDetail(), "click", "-1", -1, categoryId)
                }
            })
        }
        act_zooketProductList_lytSorts.setOnClickListener {
            analyticsHelper.setEvent("on zooket sort click", "")
            ZooketFilterActivity.starter(this,
                    ZooketFilterActivity.sortListType, sortList, productListViewModel.selectedFilters, productListViewModel.sortParams, REQUEST_CODE_FILTER)
            analyticsHelper.logKeplerEvent("sort", object : AnalyticsHelper.EventCreator {
                override fun createEvent(): KeplerEvent {
                    return KeplerEvent("zooket_products", orderManager.restaurant.vendorCode, KeplerEvent.NoDetail(), "click", "-1", -1, categoryId)
                }
            })
        }
    }

    override fun initializeViewModel() {
        super.initializeViewModel()
        // Replaces the base view model; productListViewModel casts this field, so the replacement
        // must happen before any load.
        viewModel = ViewModelProvider(this, viewModelFactory)[ZooketProductListViewModel::class.java]
    }

    private fun observeProductVariants() {
        productListViewModel.observableProductVariantList.observe(this, object : ResourceObserver<ZooketProductVariantResponse>(resources) {
            override fun onError(data: ZooketProductVariantResponse?, message: String?) {
                hideLoadingDialog(ZooketProductVariantResponse::class.java.simpleName)
                ErrorDialog(this@ZooketProductListActivity, message).show()
                act_zooketProductList_rclList.finishLoading(false)
            }

            override fun onLoading(data: ZooketProductVariantResponse?) {
                // nextPage is 0 only before the first success and after a filter reset, so later
                // pages rely on the list's own loading state instead of the dialog.
                if (nextPage == 0)
                    showLoadingDialog(ZooketProductVariantResponse::class.java.simpleName)
            }

            // A response whose meta reports page 0 resets the product list, categories, filter and
            // sort labels and the filter container. Every response with meta advances nextPage.
            // For example, page 0 with 20 items clears the list, adds 20 and sets nextPage to 1;
            // page 1 then appends, and nextPage becomes 2. Without meta, nextPage stays as it was
            // but items are still appended.
            override fun onSuccess(data: ZooketProductVariantResponse?) {
                hideLoadingDialog(ZooketProductVariantResponse::class.java.simpleName)
                act_zooketProductList_rclList.finishLoading(true)
                data?.meta?.let {
                    if (it.pagination.page == 0) {
                        allproducts.clear()
                        act_zooketProductList_rclList.resetValues()
                        val categoriesResult = data.categories
                        // Null categories keep the previous ones. Only adapter position 0 is
                        // refreshed when they change.
                        if (categoriesResult != null) {
                            allCategories.clear()
                            allCategories.addAll(categoriesResult)
                            productAdapter?.notifyItemChanged(0)
                        }
                        act_zooketProductList_txtFilters.text = it.filter?.getSelectedFilterText()
                        act_zooketProductList_txtSorts.text = it.sort?.getSelectedFilters()

                        //check if filter is valid
                        it.filter?.let { f ->
                            f.results?.let { r ->
                                filterList = r
                            }
                        }

                        //check if sort is valid
                        it.sort?.let { s ->
                            s.results?.let { r ->
                                sortList.clear()
                                // ZooketFilterActivity takes a list of groups, so the flat sort
                                // results are wrapped in one group with an empty name.
                                sortList.add(ZooketFilterGroup("", filters = r))
                            }
                        }

                        //check if can show filter box
                        val sortList = it.sort?.results
                        val filterList = it.filter?.results
                        val filterContainer = act_zooketProductList_lytFilterContainer
                        if (it.sort != null && it.filter != null &&
                                (sortList == null || sortList.isNotEmpty()) &&
                                (filterList == null || filterList.isNotEmpty())) {
                            filterContainer.toVisible()
                        } else {
                            filterContainer.toGone()
                        }
                    }
                    nextPage = it.pagination.page + 1
                }

                if (data?.product_variations != null && data.product_variations.size > 0) {
                    allproducts.addAll(data.product_variations)
                }
                // An empty list after merging, such as a page-0 response with no variations,
                // switches the adapter to its error state.
                productAdapter?.changeErrorState(allproducts.isEmpty())
            }
        })
    }

    /**
     * The non-null assertions throw if an extra is present but holds a null string.
     */
    override fun checkPassedData() {
        super.checkPassedData()
        if (intent != null) {
            if (intent.hasExtra(EXT_CATID))
                categoryId = intent.getStringExtra(EXT_CATID)!!
        }
        if (intent != null) {
            if (intent.hasExtra(EXT_VENDOR_CODE)) {
                vendorId = intent.getStringExtra(EXT_VENDOR_CODE)!!
            }
        }
    }

    /**
     * Runs only when the launching URI has a query string. Its values then override the vendor and
     * category taken from the extras.
     */
    override fun checkDeepLink() {
        super.checkDeepLink()
        if (intent != null) {
            if (intent.data != null && intent.data?.query != null) {
                deeplink = intent.data
                vendorId = intent?.data?.getQueryParameter("vendorCode") ?: ""

                intent?.data?.getQueryParameter("sort")?.let {
                    productListViewModel.sortParams = it
                }
                intent?.data?.getQueryParameter("filters")?.let {
                    // An anonymous TypeToken subclass keeps the generic map type at runtime, so
                    // Gson builds nested sets instead of plain lists.
                    val typeToken = object : TypeToken<HashMap<String, HashSet<String>>>() {}.type
                    // The filters parameter is a JSON object that maps each key to a set of
                    // strings; malformed JSON is logged and leaves the selected filters as they were,
                    // and so does an empty parameter, which Gson reads as null.
                    try {
                        val data = Gson().fromJson<HashMap<String, HashSet<String>>>(it, typeToken)
                        if (data != null) productListViewModel.selectedFilters = data
                    } catch (e: JsonParseException) {
                        Timber.e(e, "invalid filters parameter")
                    }
                }
                categoryId = intent?.data?.getQueryParameter("menuCategoryId") ?: ""

                // A boolean parameter that is missing counts as true.
                queryCategories = intent?.data?.getBooleanQueryParameter("query_categories", true) ?: true
                fetchFilters = intent?.data?.getBooleanQueryParameter("fetch_filters", true) ?: true
                fetchCategories = intent?.data?.getBooleanQueryParameter("fetch_categories", true) ?: true
            }
        }
    }

    /**
     * Throws ClassCastException if initializeViewModel has not replaced viewModel with a
     * ZooketProductListViewModel.
     */
    private val productListViewModel: ZooketProductListViewModel
        get() = viewModel as ZooketProductListViewModel

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful return from product detail continues as if the basket bar had been tapped.
        if (requestCode == ObservableOrderManager.PRODUCT_DETAIL_REQUEST_CODE) {
            if (resultCode == RESULT_OK)
                onBasketBarClicked()
        } else if (requestCode == 238) {
            if (resultCode == RESULT_OK)
                if (userManager.isUserLogin) {
                    (viewModel as ZooketDetailViewModel).getZooketDetailInfo(false, basket)
                }
        } else if (requestCode == REQUEST_CODE_FILTER) {
            // A sort value is applied only when ValidatorHelper accepts it, and filters only when
            // the extra is present. Otherwise the view model keeps its previous values. The list
            // then always reloads from page 0 with the deep link dropped.
            if (resultCode == RESULT_OK) {
                val sortParams: String? = data?.getStringExtra(ZooketFilterActivity.EXT_LIST_TYPE_SORT)
                var selectedFilters: HashMap<String, HashSet<String>>? = null
                data?.let {
                    if (it.hasExtra(ZooketFilterActivity.EXT_LIST_TYPE_FILTER))
                        selectedFilters = it.getSerializableExtra(ZooketFilterActivity.EXT_LIST_TYPE_FILTER) as HashMap<String, HashSet<String>>
                }

                if (ValidatorHelper.isValidString(sortParams))
                    productListViewModel.sortParams = sortParams!!

                selectedFilters?.let {
                    productListViewModel.selectedFilters = it
                }

                nextPage = 0
                loadProducts(isLoadMore = false, isForFilters = true)
            }
        }
    }

    override fun hideBasketBar() {
        super.hideBasketBar()
        act_zooketProductList_rclList?.apply {
            setPadding(0, 0, 0, 0)
        }
    }

    override fun showBasketBar() {
        super.showBasketBar()
        act_zooketProductList_rclList?.apply {
            // Bottom padding equal to the basket bar's height keeps the last grid row from sitting
            // under the bar.
            setPadding(0, 0, 0, this@ZooketProductListActivity.resources.getDimension(R.dimen.basketBarHeight).toInt())
        }
    }

    override fun checkProductsStock() {
        // The stock check is done by rebuilding the basket through the order manager.
        orderManager.createBasket(basket, true, false, false)
    }

    override fun onOutOfDeliveryAreaError() {
        showOutOfDeliveryAreaDialog()
    }

    override fun onPreOrderTimeNotSelectedError() {
        showPreOrderMessageDialog()
    }

    override fun onFirstMenuClicked() {
        super.onFirstMenuClicked()
        ZooketSearchActivity.starter(this)
        analyticsHelper.logKeplerEvent("search", object : AnalyticsHelper.EventCreator {
            override fun createEvent(): KeplerEvent {
                return KeplerEvent("zooket_products", orderManager.restaurant.vendorCode, KeplerEvent.NoDetail(), "click", "-1", -1)
            }
        })
    }

    override fun onBasketBarClicked() {
        super.onBasketBarClicked()
        analyticsHelper.logKeplerEvent("next", object : AnalyticsHelper.EventCreator {
            override fun createEvent(): KeplerEvent {
                return KeplerEvent("zooket_products", orderManager.restaurant.vendorCode, KeplerEvent.VendorDetail(orderManager.restaurant),
                        "click", paramAction = basket.foodCount.toString())
            }
        })
    }

    override fun showPreOrderConfirmationDialog() {
        ConfirmDialog(this,
                getString(R.string.ok),
                getString(R.string.no),
                String.format(getString(R.string.preOrderDeliveryTimeConfirmation),
                        basket.preorderDateGroup?.groupName,
                        basket.preorderDateItem?.label),
                object : ConfirmDialog.Function {
                    // Confirming the pre-order time continues with the stock check. Declining
                    // reopens the vendor detail screen with CLEAR_TOP and SINGLE_TOP, so an
                    // existing instance of that screen is brought to the front.
                    override fun onYes() {
                        checkProductsStock()
                    }

                    override fun onNo() {
                        val statues: ArrayList<Int> = ArrayList()
                        statues.add(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        statues.add(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        ZooketDetailActivity.starter(this@ZooketProductListActivity, orderManager.restaurant.vendorCode, statues, true)
                    }
                },
                ConfirmDialog.OnCheckBoxChange {
                    // Ticking the checkbox turns this confirmation off for later checkouts.
                    if (it) ApplicationUtility.with(this@ZooketProductListActivity).stopShowingPreOrderConfirmDialog()
                })
                .show()
    }

    override fun onProductAction(data: BasketAction?) {
        // Kept on the activity as well, since initViews passes it to any adapter it builds.
        currentBasketAction = data
        productAdapter?.notifyProductAction(data)
    }

    override fun onResume() {
        super.onResume()
        // Resets the basket context every time the screen returns to the foreground, matching the
        // value set in onCreate.
        orderManager.setBasketContext(ObservableOrderManager.CONTEXT_RESTAURANT_DETAILS)
    }

    override fun finishWithAnimation() {
        super.finishWithAnimation()
        analyticsHelper.logKeplerEvent("back", object : AnalyticsHelper.EventCreator {
            override fun createEvent(): KeplerEvent {
                // The back event records the category id as its action parameter.
                return KeplerEvent("zooket_products", orderManager.restaurant.vendorCode, KeplerEvent.NoDetail(),
                        "click", paramAction = categoryId)
            }
        })
    }

    override fun getToolbarColor(): Int {
        return ContextCompat.getColor(this, R.color.colorPrimary)
    }

    companion object {
        val EXT_PAGE_TITLE = "ext_page_title"
        val EXT_CATID = "ext_catid"
        val EXT_VENDOR_CODE = "ext_vendor_code"
        const val REQUEST_CODE_FILTER = 7854

        /**
         * The page title and vendor are always put, even when empty. The category extra is added
         * only when non-empty, so checkPassedData then leaves categoryId empty.
         */
        fun starter(activity: Activity, pageTitle: String = "", vendorId: String, catId: String = "") {
            val bundle = Bundle()
            bundle.putString(EXT_PAGE_TITLE, pageTitle)
            bundle.putString(EXT_VENDOR_CODE, vendorId)
            if (catId.isNotEmpty())
                bundle.putString(EXT_CATID, catId)
            IntentHelper.startActivity(activity, ZooketProductListActivity::class.java, bundle)
        }
    }
}
