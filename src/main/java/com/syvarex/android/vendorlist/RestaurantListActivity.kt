/*
 * Shows a paged list of vendors that is driven by a search request held in the view model's
 * currentRequest LiveData. onCreate posts a default request, lets handleDeepLink adjust it from
 * the intent URI, and then calls observe(). From that point every value posted to currentRequest
 * starts getVendorList, and each list result either replaces vendorItems (page 0) or appends to it
 * before the adapter is refreshed. Address bar changes and submitted filters change the same
 * request object in place and post it again through refreshRequest. A scroll listener shrinks the
 * search bar and fades the toolbar centre as the list moves.
 */
package com.syvarex.android.vendorlist

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.syvarex.android.MyApplication
import com.syvarex.android.R
import com.syvarex.android.activity.BaseAddressBarObservingActivity
import com.syvarex.android.activity.RestaurantDetailsActivity
import com.syvarex.android.activity.SearchActivity
import com.syvarex.android.adapter.RecyclerViewRestaurantAdapter
import com.syvarex.android.api.requests.RestaurantAdvancedSearchRequest
import com.syvarex.android.api.response.RestaurantSearch
import com.syvarex.android.dialog.ConfirmDialog
import com.syvarex.android.dialog.ErrorDialog
import com.syvarex.android.fragment.CouponFragment
import com.syvarex.android.fragment.FiltersFragment
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.helper.RestaurantFilterManager
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.interfaces.FilterFragmentController
import com.syvarex.android.interfaces.OnRestaurantSelectListener
import com.syvarex.android.model.AddressBarState
import com.syvarex.android.model.AddressBarStateAddress
import com.syvarex.android.model.AddressBarStateArea
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.model.ListBanner
import com.syvarex.android.model.PopUp
import com.syvarex.android.model.Resource
import com.syvarex.android.model.VendorFilter
import com.syvarex.android.model.VendorListItem
import com.syvarex.android.model.VendorListVendor
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.view.FixedSlidingUpPanelLayout
import com.syvarex.android.view.LazyLoaderRecyclerView
import com.syvarex.android.view.LocaleAwareTextView
import com.syvarex.android.view.ThreeStateRecyclerView
import com.syvarex.android.viewmodel.RestaurantListViewModel
import com.syvarex.android.zooket.detail.ZooketDetailActivity
import timber.log.Timber
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * An activity that keeps its request and list state in RestaurantListViewModel. Every viewModel
 * access below casts to that type, so it relies on initializeViewModel having created it.
 */
class RestaurantListActivity : BaseAddressBarObservingActivity(), FilterFragmentController {
    @Inject
    lateinit var observableOrderBasketManager: ObservableOrderManager

    @Inject
    lateinit var restaurantFilterManager: RestaurantFilterManager

    override fun getAnalyticsTag(): String = "restaurant list"

    /**
     * Rows shown by the list. The same list is passed to the adapter in setupAdapter. Later pages
     * appear by adding to it and then calling notifyAdapterChanged.
     */
    private val vendorItems = ArrayList<VendorListItem>()
    private var adapter: RecyclerViewRestaurantAdapter? = null
    /**
     * Scroll offset of the search bar, kept between minus the 50 dp bar height in pixels and 0. It
     * starts at the minimum, which gives a collapse factor of 0.
     */
    private var toolbarOffset: Float = 0f
    private var filtersFragment: FiltersFragment? = null
    override val slidingUpPanel: FixedSlidingUpPanelLayout? get() = findViewById(R.id.slidingUpPanelLayout)
    override fun getPageTitle(): String = ""
    override val overlayLayout: ViewGroup? get() = findViewById(R.id.lytOverlay)

    /**
     * Matches are plain substring checks on the whole URI string. A near URL also counts as a
     * search URL, so handleDeepLink tests isNearUrl inside the search branch.
     */
    private fun isSearchUrl(originalPath: String) = isNearUrl(originalPath) || originalPath.contains(".com/search") || originalPath.contains(".ir/search")

    private fun isNearUrl(originalPath: String) = originalPath.contains(".com/near") || originalPath.contains(".ir/near")


    /**
     * Page 0 of the view model's vendorListRequest counts as the first page. It decides whether
     * results replace or extend vendorItems.
     */
    private fun isFirstPage() = (viewModel as RestaurantListViewModel).vendorListRequest.page == 0

    private fun observeVendorList() {
        (viewModel as RestaurantListViewModel).observeList().observe(this, object : ResourceObserver<RestaurantSearch?>(resources) {
            // Stops the lazy loader with a failed state and removes the loading dialog. The dialog
            // key is the RestaurantSearch class name, the same key used in onLoading.
            override fun onError(data: RestaurantSearch?, message: String?) {
                findViewById<ThreeStateRecyclerView>(R.id.restaurantListRecyclerView)?.finishLoading(false)
                ErrorDialog(this@RestaurantListActivity, message).show()
                hideLoadingDialog(RestaurantSearch::class.java.simpleName)
            }

            // The blocking dialog and list clearing happen only for the first page. Loading a
            // later page keeps the existing rows on screen.
            override fun onLoading(data: RestaurantSearch?) {
                if (isFirstPage()) {
                    showLoadingDialog(RestaurantSearch::class.java.simpleName)
                    vendorItems.clear()
                    notifyAdapterChanged()
                }

            }

            // A first page resets the recycler's values and replaces the rows, while later pages
            // are appended. Null data or null vendors add nothing. If the combined list ends up
            // empty, the empty holder is shown instead of the list.
            override fun onSuccess(data: RestaurantSearch?) {
                hideLoadingDialog(RestaurantSearch::class.java.simpleName)
                findViewById<ThreeStateRecyclerView>(R.id.restaurantListRecyclerView)?.finishLoading(true)
                if (isFirstPage()) {
                    findViewById<ThreeStateRecyclerView>(R.id.restaurantListRecyclerView)?.resetValues()
                    vendorItems.clear()
                }
                vendorItems.addAll(data?.vendors ?: ArrayList())
                if (vendorItems.size == 0) showEmptyHolder()
                else {
                    showContent()
                    // A new adapter is built for each first-page result. Later pages only notify
                    // the existing one.
                    if (isFirstPage()) setupAdapter()
                    else notifyAdapterChanged()
                }
                val top = data?.extra_sections?.filters?.top
                // Filter sections reach the filters fragment only on a first page that has at
                // least one top filter. Otherwise the fragment keeps whatever it had before.
                if (data != null && top != null && top.data.size > 0 && isFirstPage()) {
                    filtersFragment?.setData(data.extra_sections)
                }
            }
        })
    }

    private fun setupAdapter() {
        val listener = object : OnRestaurantSelectListener {
            // Both positions index straight into vendorItems and the vendor's badges. The row is
            // cast to VendorListVendor, so these callbacks expect vendor rows at those positions.
            override fun onBadgeSelect(restaurantPosition: Int, badgePosition: Int) {
                val data = (vendorItems[restaurantPosition].item as VendorListVendor).data
                val badgeTxt = data.badges[badgePosition].description
                ErrorDialog(this@RestaurantListActivity, badgeTxt).show()
            }

            override fun onBannerSelect(banner: ListBanner) {
                analyticsHelper.setEvent("list banner", "${banner.id}")
                banner.launch(this@RestaurantListActivity)
            }

            // Shows a CouponFragment for the tapped vendor code, using this activity's class name
            // as the fragment tag.
            override fun onCouponClick(vendorCode: String) {
                CouponFragment.getInstance(vendorCode).show(supportFragmentManager, javaClass.simpleName)
            }

            // The tapped vendor is stored in the order basket manager and logged as a click with
            // its list position before navigation. The details activity is started here with no
            // extra data.
            override fun onItemSelect(position: Int) {
                val data = (vendorItems[position].item as VendorListVendor).data
                observableOrderBasketManager.setRestaurant(data)
                analyticsHelper.logKeplerEvent("restaurant_item", object : AnalyticsHelper.EventCreator {
                    override fun createEvent(): KeplerEvent {
                        return KeplerEvent("restaurant_list",
                                data.id,
                                KeplerEvent.VendorDetail(data),
                                "click",
                                "order",
                                position)
                    }

                })
                // Vendors whose childType equals this exact string open ZooketDetailActivity with
                // their vendor code. All others open RestaurantDetailsActivity.
                if (data.childType == "SUPERMARKET_TEST") {
                    val vendorCode = data.vendorCode
                    ZooketDetailActivity.starter(this@RestaurantListActivity, vendorCode, null, false)
                } else
                    IntentHelper.startActivity(this@RestaurantListActivity, RestaurantDetailsActivity::class.java)
            }
        }
        adapter = RecyclerViewRestaurantAdapter(this, vendorItems, listener)
        findViewById<ThreeStateRecyclerView>(R.id.restaurantListRecyclerView)?.adapter = adapter
        findViewById<ThreeStateRecyclerView>(R.id.restaurantListRecyclerView)?.setLayoutManager(LinearLayoutManager(this))
        findViewById<ThreeStateRecyclerView>(R.id.restaurantListRecyclerView)?.setOnLoadListener(object : LazyLoaderRecyclerView.OnLoadListener {
            // When onLoadMore returns false, the loader is finished at once as successful, so it
            // does not wait for a result that will not come.
            override fun onLoad() {
                if (!(viewModel as RestaurantListViewModel).onLoadMore()) findViewById<ThreeStateRecyclerView>(R.id.restaurantListRecyclerView)?.finishLoading(true)
            }
        })
    }

    private fun notifyAdapterChanged() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * With the filter panel expanded, back closes the filters instead of leaving the activity. The
     * back analytics event is logged only when the activity actually finishes.
     */
    override fun finishWithAnimation() {
        if (findViewById<SlidingUpPanelLayout>(R.id.slidingUpPanelLayout)?.panelState === SlidingUpPanelLayout.PanelState.EXPANDED) {
            filtersFragment?.close()
        } else {
            super.finishWithAnimation()
            analyticsHelper.logKeplerEvent("back", object : AnalyticsHelper.EventCreator {
                override fun createEvent(): KeplerEvent {
                    return KeplerEvent(analyticsTag,
                            "",
                            KeplerEvent.NoDetail(),
                            "click",
                            "0",
                            -1)
                }
            })
        }

    }


    override fun initializeUiComponent() {
        super.initializeUiComponent()
        findViewById<View>(R.id.lytSearchParent)?.setOnClickListener { showQuickSearch() }
        // The search bar's collapsible height, 50 dp in pixels. List items are padded by it plus
        // 10 dp, and it sets the range of toolbarOffset.
        val quickSearchEed = MyApplication.convertDpToPixel(50.0f)
        findViewById<ThreeStateRecyclerView>(R.id.restaurantListRecyclerView)?.setItemsPadding(quickSearchEed + MyApplication.convertDpToPixel(10.0f), 0)
        toolbarOffset = -quickSearchEed.toFloat()
        findViewById<ThreeStateRecyclerView>(R.id.restaurantListRecyclerView)?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scrolling down (positive dy) moves the offset toward 0 and scrolling up moves it
                // back. The two clamps hold it within [-height, 0].
                toolbarOffset += dy
                toolbarOffset = min(toolbarOffset, 0f)
                toolbarOffset = max(toolbarOffset, -quickSearchEed.toFloat())
                // The factor runs from 0 at offset -height to 1 at offset 0. With a height of 100
                // px and offset -70, the factor is (100 - 70) / 100 = 0.3.
                val factor = (quickSearchEed - abs(toolbarOffset)) / quickSearchEed
                // Scales a dp amount by the factor, or by 1 - factor when isReverse is true, and
                // truncates the result to whole pixels.
                fun computeValue(base: Float, factor: Float, isReverse: Boolean) = (MyApplication.convertDpToPixel(base) * if (isReverse) (1 - factor) else factor).toInt()
                with(findViewById<View>(R.id.lytSearchParent)) {
                    val params = layoutParams as ViewGroup.MarginLayoutParams
                    // At factor 0 the bar is 50 dp tall, with a 66 dp top margin and a 20 dp end
                    // margin. At factor 1 it is 40 dp tall, with a 10 dp top margin and a 56 dp
                    // end margin.
                    params.height = MyApplication.convertDpToPixel(40.0f) + computeValue(10.0f, factor, true)
                    params.setMargins(
                            MyApplication.convertDpToPixel(20.0f),
                            MyApplication.convertDpToPixel(10.0f) + computeValue(56.0f, factor, true),
                            MyApplication.convertDpToPixel(20.0f) + computeValue(36.0f, factor, false),
                            0
                    )
                    layoutParams = params
                }
                // The toolbar centre is fully visible at factor 0 and fully transparent from
                // factor 0.5 upward. A factor of 0.3 gives an alpha of 0.4.
                findViewById<LinearLayout>(R.id.lytToolbarCenter)?.alpha = max(0f, 1 - 2 * factor)
            }
        })
        setUpBackButton()
        showFiltersFragment()
    }

    override fun initializeViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(RestaurantListViewModel::class.java)
    }

    /**
     * Each non-null value posted to currentRequest starts a vendor list fetch, including the same
     * object posted again by refreshRequest. Null values are ignored.
     */
    private fun observe() {
        (viewModel as RestaurantListViewModel).currentRequest.observe(this, Observer<RestaurantAdvancedSearchRequest?> { currentRequest ->
            if (currentRequest != null)
                (viewModel as RestaurantListViewModel).getVendorList(currentRequest)
        })
        observeVendorList()
    }

    override fun onLocationPermissionNotGrant(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        Timber.e("location permission is not granted by user")
        IntentHelper.finishActivityWithAnimation(this)
    }

    /**
     * The default request is posted before handleDeepLink so the deep link can edit or replace it.
     * observe() runs last, and LiveData then delivers the latest request once the activity becomes
     * active.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentRequestLiveData.value = RestaurantAdvancedSearchRequest.Builder().build()
        handleDeepLink()
        analyticsHelper.sendAdjustEvent("old restaurants list", "")
        logIntentExtras()
        setContentView(R.layout.activity_restaurant_list)
        userManager.showPopup(this, PopUp.POP_UP_TYPE_MIDDLE)
        observe()
    }

    /**
     * Yes retries the settings check with the same request code. No closes the activity.
     */
    override fun onLocationSettingDisabled(requestCode: Int) {
        ConfirmDialog(this, getString(R.string.iEnable), getString(R.string.iDoNotWantTo), getString(R.string.enableYourLocationPlease), object : ConfirmDialog.Function {
            override fun onYes() {
                checkLocationSettingsAndRequest(requestCode)
            }

            override fun onNo() {
                IntentHelper.finishActivityWithAnimation(this@RestaurantListActivity)
            }
        }).show()
    }

    override fun onLocationSettingEnable(requestCode: Int) {
        // request codes used by handleDeepLink for location based lists
        when (requestCode) {
            4098, 4099, 4100 -> viewModel.setToNearbyMode()
            else -> super.onLocationSettingEnable(requestCode)
        }
    }

    /**
     * Dismissing the error closes the activity only when the user is not logged in.
     */
    override fun onLocationSettingException(requestCode: Int) {
        ErrorDialog(this, getString(R.string.location_setting_exception_error)).apply {
            setOnDismissListener {
                if (!userManager.isUserLogin) {
                    finishWithAnimation()
                }
            }

            show()
        }
    }

    /**
     * States equal (==) to the stored one return early, so repeated identical updates do not
     * refetch. Otherwise the coordinates are copied into the current request before refreshing.
     */
    override fun onSuccess(addressBarState: AddressBarState) {
        super.onSuccess(addressBarState)
        if (addressBarState == this.addressBarState)
            return
        else {
            this.addressBarState = addressBarState
            currentRequestLiveData.value?.setLatitude(addressBarState.latitude)
            currentRequestLiveData.value?.setLongitude(addressBarState.longitude)
            // cityId takes the city's id (0 if that id is null) only for an address that has a
            // city. Any other address state, or an address without a city, sets -1.
            if (addressBarState is AddressBarStateAddress) {
                addressBarState.address?.takeIf { it.city != null }?.let {
                    currentRequestLiveData.value?.cityId = it.city?.cityId ?: 0
                } ?: run {
                    currentRequestLiveData.value?.cityId = -1
                }
            } else currentRequestLiveData.value?.cityId = -1
            refreshRequest()
        }
    }

    private fun showContent() {
        findViewById<LinearLayout>(R.id.lnlEmptyHolder)?.visibility = View.GONE
        findViewById<ThreeStateRecyclerView>(R.id.restaurantListRecyclerView)?.visibility = View.VISIBLE
    }

    private fun showEmptyHolder() {
        findViewById<LinearLayout>(R.id.lnlEmptyHolder)?.visibility = View.VISIBLE
        findViewById<LocaleAwareTextView>(R.id.txtEmptyHolderLabel)?.text = getString(R.string.notFound)
        findViewById<ThreeStateRecyclerView>(R.id.restaurantListRecyclerView)?.visibility = View.GONE
    }

    private fun showQuickSearch() {
        analyticsHelper.setEvent("search bar clicked", "vendorListPage")
        SearchActivity.start(this)
    }

    /**
     * Same LiveData as currentRequestLiveData, but it yields the current value, which may be null.
     */
    private val currentRequest
        get() = (viewModel as RestaurantListViewModel).currentRequest.value

    /**
     * LiveData notifies observers on every setValue, even with the same object. Posting the
     * request back to itself therefore triggers a new fetch after in-place edits.
     */
    fun refreshRequest() {
        val target = currentRequestLiveData.value
        currentRequestLiveData.value = target
    }

    private val currentRequestLiveData: MutableLiveData<RestaurantAdvancedSearchRequest>
        get() = (viewModel as RestaurantListViewModel).currentRequest

    /**
     * The filter map is written into the existing request, and the filter strip scrolls back to
     * its start before the request is posted again.
     */
    override fun submitFilters(filters: HashMap<String, ArrayList<VendorFilter>>) {
        currentRequestLiveData.value?.setFiltersFromMap(filters)
        filtersFragment?.scrollToStart()
        refreshRequest()

    }

    private fun handleDeepLink() {
        super.checkDeepLink()
        // The branches below act only when checkPermissionAndRequest returns true. They then check
        // location settings with the same request code, which onLocationSettingEnable maps back to
        // nearby mode.
        intent.data?.let { uri ->
            if (isSearchUrl(uri.toString())) {
                if (isNearUrl(uri.toString())) {
                    if (checkPermissionAndRequest(4098, arrayOf(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION), getString(R.string.nearRestaurantLocationRuntimePermissionHint))) {
                        checkLocationSettingsAndRequest(4098)
                    }
                } else {
                    currentRequest?.cityCode = uri.getQueryParameter("cityCode")
                    var query = uri.getQueryParameter("query")
                    // areaName is used as the query only when the query parameter is not a valid
                    // string.
                    if (!ValidatorHelper.isValidString(query))
                        query = uri.getQueryParameter("areaName")
                    currentRequest?.query = query
                    val latValue = uri.getQueryParameter("lat")
                    val longValue = uri.getQueryParameter("long")
                    // Both lat and long must parse as doubles to set an area address state. For
                    // example, lat=35.7 with long=abc fails and falls through to the location
                    // permission path.
                    if (latValue?.toDoubleOrNull() != null && longValue?.toDoubleOrNull() != null) {
                        viewModel.setObservableAddressBarStateValue(Resource.success(AddressBarStateArea(query, latValue!!.toDouble(), longValue!!.toDouble())))
                    } else
                        if (checkPermissionAndRequest(4099, arrayOf(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION), getString(R.string.nearRestaurantLocationRuntimePermissionHint)))
                            checkLocationSettingsAndRequest(4099)

                }
                // filters and extraFilter are read for both near and plain search URLs.
                // extraFilter becomes an empty string when it is absent.
                val filterValue = uri.getQueryParameter("filters")
                currentRequest?.extraFilter = uri.getQueryParameter("extraFilter") ?: ""
                if (ValidatorHelper.isValidString(filterValue)) {
                    val currentFilterType = object : TypeToken<HashMap<String, ArrayList<String>>>() {
                    }.type
                    // The filters parameter is a JSON object of string lists, such as {"k":["a"]};
                    // malformed JSON is ignored.
                    try {
                        currentRequest?.setFilters(Gson().fromJson(filterValue, currentFilterType))
                    } catch (e: JsonParseException) {
                        Timber.e(e, "invalid filters parameter")
                    }
                }
            } else {
                val paths = uri.pathSegments
                // A missing or invalid mode is treated as NEARBY. Any other unrecognised mode
                // matches no branch and only rebuilds the request.
                var mode = uri.getQueryParameter("mode")
                if (!ValidatorHelper.isValidString(mode))
                    mode = "NEARBY"
                when (mode) {
                    "NEARBY" -> if (checkPermissionAndRequest(4100, arrayOf(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION), getString(R.string.nearRestaurantLocationRuntimePermissionHint)))
                        checkLocationSettingsAndRequest(4100)
                    "AREA" -> {
                        // The name is the segment right after "area". For segments [x, area, foo]
                        // it is "foo"; with no following segment, or no "area" segment at all, it
                        // is empty.
                        val areaName = if (paths.contains("area")) {
                            val index = paths.indexOf("area") + 1
                            // When "area" is the last segment, there is no area name.
                            if (ValidatorHelper.isValidString(paths.getOrNull(index))) paths[index]
                            else ""
                        } else ""
                        // Coordinates start at -1.0 each and are replaced only when both lat and
                        // long parse as doubles. In that case the area name stays empty.
                        var (areaLat, areaLong) = listOf(-1.0, -1.0)
                        // the area name is only used when no coordinates are given
                        var selectedAreaName = ""
                        uri.getQueryParameter("lat").let { latValue ->
                            uri.getQueryParameter("long").let { longValue ->
                                if (latValue?.toDoubleOrNull() != null && longValue?.toDoubleOrNull() != null) {
                                    areaLat = latValue!!.toDouble()
                                    areaLong = longValue!!.toDouble()
                                } else {
                                    selectedAreaName = areaName
                                }
                            }
                        }
                        viewModel.setObservableAddressBarStateValue(Resource.success(AddressBarStateArea(selectedAreaName, areaLat, areaLong)))
                        currentRequest?.areaName = selectedAreaName

                    }
                    "ADDRESS" -> viewModel.setToAddressModeById(uri.getQueryParameter("addressId"))
                }
                // This branch rebuilds the request from the URI through the builder and posts the
                // result. If currentRequest is null, null is posted, and observe() ignores it.
                currentRequestLiveData.value = currentRequest?.newBuilder()?.fromDeepLink(uri)?.build()
            }
        }

    }

    /**
     * The filters fragment is placed in the sliding panel's frame. commitAllowingStateLoss lets
     * the commit run even after the activity's state has been saved.
     */
    private fun showFiltersFragment() {
        filtersFragment = FiltersFragment.newInstance()
        supportFragmentManager.beginTransaction().apply {
            add(R.id.frameSlidingPanel, filtersFragment!!, FiltersFragment::class.java.simpleName)
            commitAllowingStateLoss()
        }
    }

    private fun logIntentExtras() {
        intent.extras
    }

    companion object
}
