/*
 * Runs the home screen as one RecyclerView backed by mainPageItems, which holds active-order rows,
 * a fixed header item and the server's page content. When the view model reports a new address bar
 * state, the fragment requests page content for that address. A successful response rebuilds the
 * whole list, and the active-orders observer keeps the order rows at the front. Product-collection
 * and paging results each patch a single row in place. viewModel stays null until
 * initializeViewModel runs, and each observe method that reaches it through ?. does nothing while
 * it is null. Adapter click callbacks turn into analytics events, deep links and activity
 * launches.
 */
package com.syvarex.android.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.github.florent37.tutoshowcase.TutoShowcase
import com.syvarex.android.R
import com.syvarex.android.activity.RestaurantDetailsActivity
import com.syvarex.android.activity.SearchActivity
import com.syvarex.android.activity.SimilarProductsActivity
import com.syvarex.android.activity.WelcomeActivity
import com.syvarex.android.adapter.MainPageItemsAdapter
import com.syvarex.android.adapter.MainPageRestaurantAdapter
import com.syvarex.android.api.managers.UserManager
import com.syvarex.android.api.response.MainPageContent
import com.syvarex.android.api.response.RestaurantSearch
import com.syvarex.android.dialog.ConfirmDialog
import com.syvarex.android.dialog.ErrorDialog
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.helper.ApplicationUtility
import com.syvarex.android.helper.BannerManager
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.helper.Toast
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.interfaces.MainFragmentController
import com.syvarex.android.interfaces.OnMainPageItemClickListener
import com.syvarex.android.model.ActiveOrder
import com.syvarex.android.model.AddressBarState
import com.syvarex.android.model.AddressBarStateAddress
import com.syvarex.android.model.Cuisine
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.model.ListBanner
import com.syvarex.android.model.MainPageItem
import com.syvarex.android.model.MainPageItemActiveOrder
import com.syvarex.android.model.MainPageItemProductCollection
import com.syvarex.android.model.MainPageItemRestaurantCollection
import com.syvarex.android.model.MainPageItemServices
import com.syvarex.android.model.MainPageProduct
import com.syvarex.android.model.PopUp
import com.syvarex.android.model.Resource
import com.syvarex.android.model.Restaurant
import com.syvarex.android.observable.ObservableActiveOrders
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.psa.WebViewActivity
import com.syvarex.android.repository.VendorRepository
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.vendorlist.RestaurantListActivity
import com.syvarex.android.view.LazyLoaderRecyclerView
import com.syvarex.android.view.SpeedyLinearLayoutManager
import com.syvarex.android.viewmodel.NewMainViewModel

import kotlinx.android.synthetic.main.fragment_main.*

import javax.inject.Inject

import kotlin.math.abs

class MainFragment : BaseFragment(), OnMainPageItemClickListener {
    private var viewModel: NewMainViewModel? = null
    /**
     * The list passed to MainPageItemsAdapter; every change made to it here is followed by a
     * matching adapter notification so the RecyclerView stays consistent with it.
     */
    private val mainPageItems = ArrayList<MainPageItem>()
    private var contentAdapter: MainPageItemsAdapter? = null

    /**
     * The last address bar state that triggered a content request, kept so a repeated equal state
     * does not fetch the page again.
     */
    private var addressBarState: AddressBarState? = null
    /**
     * Set only when the host context implements MainFragmentController; it stays null otherwise,
     * and the second showcase step is then skipped.
     */
    private var mainFragmentController: MainFragmentController? = null
    @Inject
    lateinit var observableActiveOrders: ObservableActiveOrders
    @Inject
    lateinit var observableOrderManager: ObservableOrderManager
    @Inject
    lateinit var userManager: UserManager
    @Inject
    lateinit var vendorRepository: VendorRepository
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun getPageTitle(): String? {
        return null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainFragmentController) {
            mainFragmentController = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_main, container, false)
    }

    override fun initializeUiComponent() {
        super.initializeUiComponent()
        setupRecyclerView()

        // Asks the user manager to show the first popup type once the list is in place.
        userManager.showPopup(activity, PopUp.POP_UP_TYPE_FIRST)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun initializeViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory)
                .get(NewMainViewModel::class.java)
    }

    private fun setupRecyclerView() {
        // The layout manager is set here and read later by the paging observer to find the
        // on-screen view of a collection row.
        frg_main_rclContents?.layoutManager = SpeedyLinearLayoutManager(context)

        //      Build Adapter
        contentAdapter = MainPageItemsAdapter(activity, mainPageItems, this, isRtl, analyticsHelper, frg_main_scrollView)
        frg_main_rclContents?.adapter = contentAdapter
        // Seeds active-order rows from whatever value the observable already holds, before any new
        // emission arrives.
        updateActiveOrderItems(observableActiveOrders.value?.data)

        frg_main_rclContents!!.adapter = contentAdapter
    }

    override fun checkPassedData() {
        super.checkPassedData()
    }

    override fun observe() {
        super.observe()
        observeMainPageContent()
        observeActiveOrders()
        observeProductCollections()
        observeAddressBarState()
    }

    private fun observeActiveOrders() {
        activity?.let {
            // All three states forward their data so that cached orders still show while a refresh
            // is loading or has failed.
            observableActiveOrders.observe(it, object : ResourceObserver<List<ActiveOrder>>(resources) {
                override fun onLoading(data: List<ActiveOrder>?) {
                    updateActiveOrderItems(data)
                }

                override fun onSuccess(data: List<ActiveOrder>?) {
                    updateActiveOrderItems(data)
                }

                override fun onError(data: List<ActiveOrder>?, message: String?) {
                    updateActiveOrderItems(data)
                }
            })
        }
    }

    private fun observeAddressBarState() {
        viewModel?.observableAddressBarState?.observe(activity!!, Observer { stateResource ->
            if (stateResource.status == Resource.SUCCESS) {
                val newAddressBarState = stateResource.data
                // Equality against the stored state keeps repeated emissions of the same state
                // from fetching the page again.
                if (newAddressBarState != null && addressBarState != newAddressBarState) {
                    addressBarState = newAddressBarState
                    // -1 is sent when the state is not address-based, so the request relies only
                    // on latLng.
                    var addressId = -1
                    if (addressBarState is AddressBarStateAddress) {
                        addressId = (addressBarState as AddressBarStateAddress).addressId
                    }
                    viewModel?.getMainPageContent(addressId, addressBarState!!.latLng)
                }
            }
        })
    }

    private fun observeMainPageContent() {
        viewModel?.observeMainPageItem()?.observe(activity!!, object : ResourceObserver<MainPageContent>(resources) {
            override fun onLoading(data: MainPageContent?) {
                // Scrolls back to the top before new content replaces the list.
                frg_main_scrollView?.smoothScrollTo(0, 0)

                showLoadingDialog(MainPageContent::class.java.simpleName)
            }

            override fun onSuccess(data: MainPageContent?) {
                handleShowCases()
                // The first call updates order rows in the old list, which is then cleared; the
                // second call, after the rebuild, puts the orders in front of the header item.
                this@MainFragment.updateActiveOrderItems(observableActiveOrders.value?.data)
                mainPageItems.clear()

                mainPageItems.add(0,MainPageItem(91))
                // A successful emission must carry data; !! throws on null.
                mainPageItems.addAll(data!!.result)
                this@MainFragment.updateActiveOrderItems(observableActiveOrders.value?.data)
                // A full data-set notification fits here because the whole list has been rebuilt.
                contentAdapter!!.notifyDataSetChanged()

                hideLoadingDialog(MainPageContent::class.java.simpleName)
            }

            override fun onError(data: MainPageContent?, message: String?) {
                hideLoadingDialog(MainPageContent::class.java.simpleName)
                ErrorDialog(context, message).show()
            }
        })
    }

    private fun observeProductCollections() {
        viewModel?.observeProductsLiveData()?.observe(activity!!, object : ResourceObserver<MainPageItemProductCollection.MainPageItemProductCollectionData>(resources) {
            override fun onSuccess(data: MainPageItemProductCollection.MainPageItemProductCollectionData?) {
                if (data == null) return
                if (contentAdapter != null) {
                    val itemPosition = contentAdapter!!.getItemPosition(data.id)
                    // Position 0 is excluded, and out-of-range results are ignored, so a stale id
                    // cannot index past the list.
                    if (itemPosition > 0 && itemPosition < mainPageItems.size) {
                        val item = mainPageItems[itemPosition]
                        // Checks both the id and the type before writing, since a position found
                        // through the adapter could point at a different item after the list
                        // changed.
                        if (item.getId() == data.id && item is MainPageItemProductCollection) {
                            item.data = data
                            // The products are sent as a payload so the adapter can rebind just
                            // the products of that row.
                            contentAdapter!!.notifyItemChanged(itemPosition, data.products)
                        }
                    }
                }
            }

            override fun onLoading(data: MainPageItemProductCollection.MainPageItemProductCollectionData?) {}
            override fun onError(data: MainPageItemProductCollection.MainPageItemProductCollectionData?, message: String?) {}
        })
    }

    /**
     * Rebuilds the run of order rows and sends the smallest matching set of notifications.
     * Example: 1 old row and 3 new orders give change = 2, so positions 0 and 1 are inserted and
     * position 2 is marked changed.
     */
    private fun updateActiveOrderItems(orders: List<ActiveOrder>?) {
        val newOrders = java.util.ArrayList<ActiveOrder>()
        orders?.let {
            newOrders.addAll(it)
        }
        var count = 0
        var i = 0
        // Every item of type 80 is removed, wherever it is in the list, and count records how many
        // were taken out.
        while (i < mainPageItems.size) {
            (mainPageItems[i] as? MainPageItem)?.let { item ->
                if (item.type == 80) {
                    mainPageItems.remove(item)
                    // Steps back after a removal so the item that slid into index i is checked
                    // too.
                    i--
                    count++
                }
            }
            i++
        }

        // Each order goes in at index 0, so the orders end up at the front in reverse of their
        // list order.
        newOrders.forEach { order ->
            mainPageItems.add(0, MainPageItemActiveOrder(order))
        }
        contentAdapter?.let {
            val change = newOrders.size - count
            if (change > 0) {
                contentAdapter!!.notifyItemRangeInserted(0, change)
                contentAdapter!!.notifyItemRangeChanged(change, count)
            } else if (change == 0) {
                contentAdapter!!.notifyItemRangeChanged(0, count)
            } else {
                // Example: 3 old rows and 1 new order give change = -2, so positions 1 and 2 are
                // removed and position 0 is refreshed.
                contentAdapter!!.notifyItemRangeRemoved(newOrders.size, abs(change))
                contentAdapter!!.notifyItemRangeChanged(0, newOrders.size)
            }
        }
    }

    private fun loadScrollableCollection(collectionId: Int) {
        // Every matching scrollable vendor collection gets a paging observer; other item types
        // with the same id are skipped.
        for (item in mainPageItems) {
            if (collectionId == item.id && NewMainViewModel.isScrollableVendorCollection(item)) {
                loadRestaurantCollection(item as MainPageItemRestaurantCollection)
            }
        }
    }

    private fun loadRestaurantCollection(c: MainPageItemRestaurantCollection) {
        // An observer is attached only once per collection id, so repeated load-more calls don't
        // stack duplicate handlers.
        if (viewModel?.observePaging(c.id)?.hasObservers() == true) return

        viewModel?.observePaging(c.id)?.observe(activity!!, object : ResourceObserver<RestaurantSearch>(resources) {
            // Returns null when the collection row is not laid out, for example when it has
            // scrolled off screen, because findViewByPosition returns null for such positions; the
            // helpers below then do nothing.
            private fun findRestaurantLazyLoader(): LazyLoaderRecyclerView? {
                val lm = frg_main_rclContents?.layoutManager
                if (lm != null) {
                    val view = lm.findViewByPosition(contentAdapter!!.getItemPosition(c.id))
                    if (view != null) {
                        val pageCollectionView = view.findViewById<View>(R.id.rclItems)
                        if (pageCollectionView is LazyLoaderRecyclerView) {
                            return pageCollectionView
                        }
                    }
                }
                return null
            }

            private fun getRestaurantAdapter(): MainPageRestaurantAdapter? {
                val lazyLoaderRecyclerView = findRestaurantLazyLoader()
                lazyLoaderRecyclerView?.let {
                    val adapter = it.adapter
                    if (adapter is MainPageRestaurantAdapter) {
                        return adapter
                    }
                }
                return null
            }

            private fun setRestaurantError(error: Boolean) {
                val restaurantAdapter = getRestaurantAdapter()
                restaurantAdapter?.setError(error)
            }

            private fun finishRestaurantLoading() {
                val lazyLoader = findRestaurantLazyLoader()
                lazyLoader?.finishLoading()
            }

            private fun setRestaurantLoading(loading: Boolean) {
                getRestaurantAdapter()?.setLoading(loading)
            }

            private fun notifyRestaurantsChanged(pos: Int, restaurants: java.util.ArrayList<Restaurant>) {
                contentAdapter!!.notifyItemChanged(pos, restaurants)
            }

            // Loading and error flags are reset and the lazy loader is released before the empty
            // check, so an empty page still ends the loading state.
            override fun onSuccess(pagingSearch: RestaurantSearch?) {
                setRestaurantLoading(false)
                setRestaurantError(false)
                finishRestaurantLoading()
                if (pagingSearch == null || ValidatorHelper.listSize(pagingSearch.vendors) == 0) return
                // Reads the collection back from the list by equality with c, then appends the new
                // page to the restaurants it already holds.
                val item = mainPageItems[mainPageItems.indexOf(c)] as MainPageItemRestaurantCollection
                if (item.data != null && item.data!!.restaurants != null) {
                    item.data!!.restaurants!!.addAll(pagingSearch.restaurants)
                    // Only the newly fetched restaurants are sent as the payload, so the row can
                    // append them instead of rebinding the whole list.
                    notifyRestaurantsChanged(contentAdapter!!.getItemPosition(c.id), pagingSearch.restaurants)
                }
            }

            override fun onError(data: RestaurantSearch?, message: String?) {
                setRestaurantLoading(false)
                setRestaurantError(true)
                finishRestaurantLoading()
            }

            override fun onLoading(data: RestaurantSearch?) {
                setRestaurantError(false)
                setRestaurantLoading(true)
            }
        })
    }

    override fun onSearchClicked() {
        showQuickSearch()
    }

    override fun onServiceClicked(service: MainPageItemServices.MainPageItemServicesService?) {
        // Does nothing unless the service carries a valid deep link; the analytics event is only
        // sent when the link is followed.
        if (ValidatorHelper.isValidString(service?.deepLink)) {
            IntentHelper.sendDeepLink(activity, service?.deepLink)
            analyticsHelper.setEvent("nearby vendors", service?.id.toString() + "")
        }
    }

    override fun onActiveOrderClick(activeOrder: ActiveOrder) {
        // The code is checked, but the web page opened is followOrderlink, with the follow-order
        // title.
        if (ValidatorHelper.isValidString(activeOrder.code)) {
            analyticsHelper.setEvent("follow order", "plate")
            val bundle = Bundle()
            bundle.putString(WebViewActivity.ARG_URL, activeOrder.followOrderlink)
            bundle.putString(WebViewActivity.ARG_TITLE, getString(R.string.followOrder))
            IntentHelper.startActivity(activity, WebViewActivity::class.java, bundle)
        }
    }

    override fun onActiveOrderFoodIsNotDeliveredClick(activeOrder: ActiveOrder) {
        observableActiveOrders.sendFoodIsNotDelivered(activeOrder.orderId, getString(R.string.weAreFollowingUpYourOrder))
    }

    override fun onActiveOrderFoodIsDeliveredClick(activeOrder: ActiveOrder) {
        observableActiveOrders.sendFoodIsDelivered(activeOrder.orderId, getString(R.string.happyToHaveYou))

    }

    override fun onCuisineClicked(cuisine: Cuisine) {
        if (ValidatorHelper.isValidString(cuisine.deepLink)) {
            IntentHelper.sendDeepLink(activity, cuisine.deepLink)
            analyticsHelper.setEvent("autocomplete", "CUISINE")
        }
    }

    override fun onBannerClick(banner: ListBanner) {
        analyticsHelper.setEvent("main banner", "" + banner.id)
        BannerManager.get().onBannerClick(banner)
        banner.launch(activity)
    }

    override fun onMoreClick(item: MainPageItemRestaurantCollection) {
        analyticsHelper.setEvent("vendor group more", "" + item.id)
        item.launch(activity)
    }

    override fun onProductClick(product: MainPageProduct, active: Boolean, inStock: Boolean) {
        analyticsHelper.setEvent("on daily deal product clicked", "active = $active in-stock = $inStock")
        // Checks the active flag first, then stock; each failure shows its own toast and stops
        // before any state is changed.
        if (!active) {
            Toast.makeText(context, getString(R.string.waitForDailyDealsToStart), Toast.LENGTH_SHORT).show()
            return
        }
        if (!inStock) {
            Toast.makeText(context, getString(R.string.weAreOutOfStock), Toast.LENGTH_SHORT).show()
            return
        }
        // The product is stored and the restaurant is set on the order manager before the activity
        // starts, so both are in place when SimilarProductsActivity opens.
        vendorRepository.setKeyDailyDealProduct(product)
        // Builds a restaurant from the vendor code alone, flagged as a daily deal.
        val restaurant = Restaurant(product.vendorCode)
        restaurant.isDailyDeal = true
        observableOrderManager.setRestaurant(restaurant)
        SimilarProductsActivity.start(activity)
    }

    override fun onAllPlacesClick() {
        analyticsHelper.setEvent("all vendors", "")
        analyticsHelper.logKeplerEvent("all_restaurant", AllPlacesEventCreator)
        IntentHelper.startActivity(activity, RestaurantListActivity::class.java)
    }

    override fun onBindProductCollection(data: MainPageItemProductCollection) {
        viewModel?.getProducts(data)
    }

    override fun onLoadMore(position: Int, collectionId: Int) {
        // The paging observer is registered before the next page is requested, so the result has a
        // handler to update the row.
        loadScrollableCollection(collectionId)
        viewModel?.fetchNewPage(collectionId)
    }

    override fun onProductTimedOut(data: MainPageItemProductCollection, delay: Boolean) {
        // With delay the wait is a random 0 to 3999 ms, which spreads the refetches of several
        // timed-out collections; without it the wait is 1 ms.
        val randomDelay = if (delay) (4000 * Math.random()).toInt() else 1
        // Handler() binds to the looper of the calling thread, so the runnable runs on that
        // thread.
        val handler = Handler()
        val handlerRunnable: Runnable = object : Runnable {
            override fun run() {
                // Clears the products before rebinding, so onBindProductCollection asks the view
                // model for them again.
                data.data.products = ArrayList()
                onBindProductCollection(data)
            }
        }
        handler.postDelayed(handlerRunnable, randomDelay.toLong())
    }

    /**
     * start {@link com.syvarex.android.activity.RestaurantDetailsActivity} pass
     * on restaurant object throw it to added to order manger
     */
    override fun onRestaurantClick(restaurant: Restaurant) {
        // The order manager must hold the restaurant before the details activity starts.
        observableOrderManager.setRestaurant(restaurant)
        IntentHelper.startActivity(activity, RestaurantDetailsActivity::class.java)
    }

    override fun onCouponClicked(vendorCode: String) {
        // !! throws if the fragment is no longer attached to an activity.
        CouponFragment.getInstance(vendorCode).show(activity?.supportFragmentManager!!, MainFragment::class.java.simpleName)
    }

    /**
     * Supplies the fixed Kepler event sent for the all-places click through logKeplerEvent.
     */
    object AllPlacesEventCreator : AnalyticsHelper.EventCreator {
        override fun createEvent(): KeplerEvent {
            return KeplerEvent("home_page", "",
                    KeplerEvent.NoDetail(), "click", "0", 0)
        }
    }

    fun handleShowCases() {
        // Any exception from the tooltip flow is printed and swallowed, so the page-content
        // success path continues.
        try {
            if (shouldShowToolTip(1)) {
                handleShowCase1()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun handleShowCase1() {
        // Returns early when detached; the !! calls below rely on this check.
        if (activity == null) return

        // Tints the status bar while the overlay shows; onDismissed calls changeStatusBarColor()
        // with no argument to reset it.
        changeStatusBarColor(ContextCompat
                .getColor(activity!!, R.color.colorStatusBarPinkGray))

        TutoShowcase.from(activity!!).setContentView(R.layout.show_case_main_page)
                .setBackgroundColor(ContextCompat.getColor(activity!!, R.color.colorOverlay))
                .setTextContentView(R.id.txtText, getString(R.string.hintMainPage1))
                .setTextContentView(R.id.txtContinue, getString(R.string.next))
                .setListener(object : TutoShowcase.Listener {
                    override fun onDismissed() {
                        changeStatusBarColor()

                        // The address bar showcase is chained only after the first is dismissed,
                        // and only when its own flag allows it and the host provides the
                        // controller.
                        if (shouldShowToolTip(2) && mainFragmentController != null) {
                            mainFragmentController!!.showAddressBarShowcase()
                        }
                    }
                }).show()
    }

    private fun shouldShowToolTip(index: Int): Boolean {
        // Each tooltip is tracked under its own key built from the class name, "show case" and the
        // index.
        return ApplicationUtility.with(activity)
                .shouldShowToolTips(MainFragment::class.java.simpleName + "show case" + index)
    }

    fun showQuickSearch() {
        analyticsHelper.setEvent("search bar clicked", "mainPage")
        // Show search list
        SearchActivity.start(activity)
    }

    override fun onFoodWasGoodClick(activeOrder: ActiveOrder?) {
        observableActiveOrders.foodWasGood(context, activeOrder)
    }

    override fun onFoodWasNotGoodClick(activeOrder: ActiveOrder?) {
        observableActiveOrders.foodWasNotGood(context, activeOrder)
    }

    override fun onLocationSettingException(requestCode: Int) {
        val dialog = ErrorDialog(context, getString(R.string.location_setting_exception_error))
        // A user who is not logged in is sent to WelcomeActivity when the dialog closes, and the
        // current activity is finished.
        dialog.setOnDismissListener {
            if (!userManager.isUserLogin) {
                IntentHelper.startActivityAndFinishThis(activity, WelcomeActivity::class.java)
            }
        }
        dialog.show()
    }

    override fun onLocationSettingDisabled(requestCode: Int) {
        ConfirmDialog(activity, getString(R.string.iEnable), getString(R.string.iDoNotWantTo), getString(R.string.enableYourLocationPlease), object : ConfirmDialog.Function {
            override fun onYes() {
                // Choosing yes reruns the location settings check with the same request code.
                checkLocationSettingsAndRequest(requestCode)
            }

            override fun onNo() {
                // Declining is handled like the error case: a logged-out user is sent to
                // WelcomeActivity and this activity is finished.
                if (!userManager.isUserLogin) {
                    IntentHelper.startActivityAndFinishThis(activity, WelcomeActivity::class.java)
                }
            }

        }).show()
    }

    companion object {

        fun newInstance(): MainFragment {
            val fragment = MainFragment()
            // Sets an empty arguments Bundle, so arguments is never null for this fragment.
            fragment.arguments = Bundle()
            return fragment
        }
    }


}
