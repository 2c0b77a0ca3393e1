/*
 * Shows a paged list of the signed-in user's past orders and lets the user open the vendor again,
 * rebuild a basket from an old order, or send a review. The login LiveData decides whether the
 * list loads or a login prompt shows. loadOrders asks the view model for the current page, and
 * observeReorders appends each result to the list it shares with the adapter, then advances the
 * page counter. A scroll-triggered onLoad compares that counter with the first page's pageSize and
 * totalCount to decide whether to ask for more. Address state from two other observers decides
 * which delivery address a rebuilt basket gets.
 */
package com.syvarex.android.main.reorder.reorder

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvarex.android.R
import com.syvarex.android.activity.RestaurantDetailsActivity
import com.syvarex.android.api.managers.UserManager
import com.syvarex.android.api.response.ReordersResponse
import com.syvarex.android.di.Injectable
import com.syvarex.android.dialog.ConfirmDialog
import com.syvarex.android.dialog.ErrorDialog
import com.syvarex.android.fragment.BaseFragment
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.model.Address
import com.syvarex.android.model.AddressBarState
import com.syvarex.android.model.AddressBarStateAddress
import com.syvarex.android.model.Basket
import com.syvarex.android.model.Coupon
import com.syvarex.android.model.ReorderInfo
import com.syvarex.android.model.Resource
import com.syvarex.android.model.Restaurant
import com.syvarex.android.observable.NewObservableBasketManager
import com.syvarex.android.observable.ObservableAddressBarState
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.psa.WebViewActivity
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.view.LazyLoaderRecyclerView
import com.syvarex.android.view.ThreeStateRecyclerView
import javax.inject.Inject

class ReorderFragment : BaseFragment(), Injectable {

    @Inject lateinit var userManager: UserManager
    @Inject lateinit var basketManager: NewObservableBasketManager
    @Inject lateinit var orderManager: ObservableOrderManager
    @Inject lateinit var observableAddressBarState: ObservableAddressBarState
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: ReorderViewModel

    private lateinit var recyclerViewOrderListAdapter: RecyclerViewReorderAdapter
    /**
     * The adapter holds this same list instance, so it is only changed in place and every change
     * has to be followed by notifyAdapterChanged.
     */
    private val reorders: ArrayList<ReorderInfo> = ArrayList()

    /**
     * Copy of the view model's saved addresses, replaced whole on each emission; used to tell
     * whether an order's address is one the user still has.
     */
    private val userAddresses = ArrayList<Address>()

    /**
     * Index of the next page to request; 0 means nothing is loaded yet, and it grows only after a
     * successful response with data.
     */
    private var page: Int = 0
    private var pageSize: Int = 0
    /**
     * Only the first page's response sets pageSize and totalCount.
     */
    private var totalCount: Int = 0
    /**
     * Set in onCreate and on logout, and cleared by any reorders state. A repeated true login
     * emission therefore reloads only when a load is actually owed.
     */
    private var reloadPending: Boolean = false
    var addressBarState: AddressBarState? = null

    /**
     * Request code for the review web view; onActivityResult uses it to mark the matching order as
     * reviewed.
     */
    val REQUEST_CODE_ORDER_REVIEW = 252

    override fun initializeUiComponent() {
        super.initializeUiComponent()
        userManager.isUserLoginLiveData.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(isLogin: Boolean?) {
                if (isLogin == true) {
                    if (reloadPending) {
                        loadOrders()
                        showContent()
                    }
                } else {
                    // Logout resets paging and empties the list so that the next login starts
                    // again from page 0.
                    reloadPending = true
                    page = 0
                    reorders.clear()
                    notifyAdapterChanged()
                    showLoginPrompt()
                }
            }
        })

        val loginClickListener = { v: View ->
            if (v.id == R.id.lnlUserLoginEmptyHolderActionButton) {
                val bundle = Bundle()
                bundle.putInt("ARG_LAUNCHER_ACTIVITY", 4)
                // The same request code 238 is matched in onActivityResult, where RESULT_OK shows
                // the content and loads orders.
                IntentHelper.startLoginActivityForResult(activity, 238, bundle)
            }
        }
        // Safe call: if this button is missing from the layout, no listener is attached.
        view?.findViewById<LinearLayout>(R.id.lnlUserLoginEmptyHolderActionButton)?.setOnClickListener(loginClickListener)

        requireView().findViewById<ThreeStateRecyclerView>(R.id.frag_reorder_orderListRecyclerView).setLayoutManager(LinearLayoutManager(context))

        recyclerViewOrderListAdapter = RecyclerViewReorderAdapter(reorders, object : OnReorderListSelectListener {
            // Opens the vendor from a restaurant built only from title, code and logo, without
            // touching the basket.
            override fun onItemSelect(reorderInfo: ReorderInfo) {
                val restaurant = Restaurant()
                restaurant.title = reorderInfo.vendorTitle
                restaurant.vendorCode = reorderInfo.vendorCode
                restaurant.logo = reorderInfo.vendorLogo
                orderManager.setRestaurant(restaurant)
                IntentHelper.startActivity(activity, RestaurantDetailsActivity::class.java)
            }

            override fun onReorderSelect(reorderInfo: ReorderInfo) {
                // createBasket already replaces the basket's items and coupon; the branches below
                // only decide which address the basket carries. Example: bar addressId 5 and order
                // address id 5 goes to the first branch. Bar addressId 5 and order address id 7
                // that is in userAddresses goes to the dialog. Any other case saves without
                // setting an address.
                val basket = createBasket(reorderInfo)

                if (isCurrentAddress(addressBarState, reorderInfo.orderAddress)) {
                    basket.selectedAddress = reorderInfo.orderAddress
                    basketManager.saveBasket(basket)
                    IntentHelper.startActivity(activity, RestaurantDetailsActivity::class.java)
                } else if (addressBarState is AddressBarStateAddress && userAddresses.contains(reorderInfo.orderAddress)) {
                    // Navigation happens only inside the handler, so nothing opens until the
                    // dialog is answered; on No it opens only if the bar still holds an address.
                    confirmAddressChange(reorderInfo.orderAddress, fun(it: Address?) {
                        basket.selectedAddress = it
                        basketManager.saveBasket(basket)
                        IntentHelper.startActivity(activity, RestaurantDetailsActivity::class.java)
                    })
                } else {
                    basketManager.saveBasket(basket)
                    IntentHelper.startActivity(activity, RestaurantDetailsActivity::class.java)
                }
            }

            override fun onSendReview(reorderInfo: ReorderInfo) {
                analyticsHelper.setEvent("order review", "menu")
                val bundle = Bundle()
                bundle.putString(WebViewActivity.ARG_URL, reorderInfo.reviewLink)
                bundle.putString(WebViewActivity.ARG_ORDER_CODE, reorderInfo.orderCode)
                bundle.putString(WebViewActivity.ARG_TITLE, getString(R.string.review))
                // The result comes back under REQUEST_CODE_ORDER_REVIEW, where the order code in
                // the extras marks the order as reviewed.
                IntentHelper.startActivityForResult(
                    activity,
                    WebViewActivity::class.java,
                    REQUEST_CODE_ORDER_REVIEW,
                    bundle)
            }
        })
        requireView().findViewById<ThreeStateRecyclerView>(R.id.frag_reorder_orderListRecyclerView).setAdapter(recyclerViewOrderListAdapter)

        requireView().findViewById<ThreeStateRecyclerView>(R.id.frag_reorder_orderListRecyclerView).setOnLoadListener(object : LazyLoaderRecyclerView.OnLoadListener {
            // pageSize stays 0 until the first page arrives, so the pageSize > 0 check keeps the
            // division from running by zero; until then a scroll-triggered load asks for the first
            // page again.
            override fun onLoad() {
                // Request the next page while more pages remain
                if (page == 0 || (pageSize > 0 && page < Math.ceil(totalCount.toDouble() / pageSize))) {
                    // Example: totalCount 45 and pageSize 20 give ceil(2.25) = 3, so pages 1 and 2
                    // are requested; at page 3 the else branch runs.
                    loadOrders()
                } else {
                    // No more pages exist, so only the loading indicator is finished and no
                    // request is sent.
                    requireView().findViewById<ThreeStateRecyclerView>(R.id.frag_reorder_orderListRecyclerView).finishLoading(true)
                }
            }
        })
    }

    /**
     * Takes the basket basketManager keeps for this vendor, overwrites its items and coupon from
     * the old order, and as a side effect makes this vendor the current restaurant in
     * orderManager.
     */
    fun createBasket(reorderInfo: ReorderInfo): Basket {
        val restaurant = Restaurant(reorderInfo.vendorCode)
        restaurant.title = reorderInfo.vendorTitle
        restaurant.logo = reorderInfo.vendorLogo
        restaurant.paymentTypes = reorderInfo.vendorPaymentTypes
        restaurant.id = reorderInfo.vendorId

        val basket = basketManager.getBasket(restaurant)
        basket.items = reorderInfo.getItems()
        // A missing coupon becomes Coupon(0, true).
        basket.selectedCoupon = Coupon(reorderInfo.selectedCoupon ?: 0, true)
        orderManager.setRestaurant(restaurant)
        return basket
    }

    override fun initializeViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(ReorderViewModel::class.java)
    }

    /**
     * All three observers write fields that the reorder callbacks later read.
     */
    override fun observe() {
        super.observe()
        observeReorders()
        observeAddressBarState()
        observeUserAddresses()
    }

    fun observeReorders() {
        viewModel.observableReorders().observe(viewLifecycleOwner, object : ResourceObserver<ReordersResponse>(resources) {
            override fun onSuccess(data: ReordersResponse?) {
                reloadPending = false
                hideLoadingDialog(ReordersResponse::class.java.simpleName)
                requireView().findViewById<ThreeStateRecyclerView>(R.id.frag_reorder_orderListRecyclerView).finishLoading(true)
                if (data != null) {
                    // Items are added before the page check, so for the first page reorders.size
                    // counts exactly that page's items.
                    reorders.addAll(data.ordersInfo)
                    if (page == 0) {
                        pageSize = data.pageSize
                        totalCount = data.count
                        // An empty first page shows the empty state; the adapter is not notified
                        // because the list is empty.
                        if (reorders.size == 0) {
                            showEmptyState()
                        } else {
                            showContent()
                            notifyAdapterChanged()
                        }
                    } else {
                        notifyAdapterChanged()
                    }
                    // A success with null data leaves page as it is, so the next onLoad asks for
                    // the same page again.
                    page++
                }
            }

            override fun onError(data: ReordersResponse?, message: String?) {
                reloadPending = false
                hideLoadingDialog(ReordersResponse::class.java.simpleName)
                // page is not advanced on error, so a later scroll retries the same page.
                requireView().findViewById<ThreeStateRecyclerView>(R.id.frag_reorder_orderListRecyclerView).finishLoading(false)
                ErrorDialog(context, message).show()
            }

            override fun onLoading(data: ReordersResponse?) {
                reloadPending = false
                // The blocking dialog is shown only for the first page, the same rule loadOrders
                // uses; later pages rely on the list's own loading indicator.
                if (page == 0) {
                    showLoadingDialog(ReordersResponse::class.java.simpleName)
                }
            }
        })
    }

    override fun getPageTitle(): String {
        return getString(R.string.pageOrderList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes the first true login emission trigger the first load.
        reloadPending = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_reorder_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun loadOrders() {
        // Both this call and onLoading show the dialog under the same response-class tag that the
        // observer hides.
        if (page == 0) {
            showLoadingDialog(ReordersResponse::class.java.simpleName)
        }
        viewModel.getOrders(page)
    }

    /**
     * The login prompt, empty state and content container are shown one at a time; each lookup is
     * null-checked, so with no view the call does nothing.
     */
    fun showContent() {
        val lnlUserLoginEmptyHolder = view?.findViewById<LinearLayout>(R.id.lnlUserLoginEmptyHolder)
        if (lnlUserLoginEmptyHolder != null) {
            lnlUserLoginEmptyHolder.visibility = View.GONE
        }
        val lnlEmptyHolder = view?.findViewById<LinearLayout>(R.id.frag_reorder_lnlEmptyHolder)
        if (lnlEmptyHolder != null) {
            lnlEmptyHolder.visibility = View.GONE
        }
        val rltContentContainer = view?.findViewById<RelativeLayout>(R.id.frag_reorder_rltContentContainer)
        if (rltContentContainer != null) {
            rltContentContainer.visibility = View.VISIBLE
        }
    }


    /**
     * Same three panels as showContent, with only the empty holder visible.
     */
    fun showEmptyState() {
        val lnlEmptyHolder = view?.findViewById<LinearLayout>(R.id.frag_reorder_lnlEmptyHolder)
        if (lnlEmptyHolder != null) {
            lnlEmptyHolder.visibility = View.VISIBLE
        }
        val rltContentContainer = view?.findViewById<RelativeLayout>(R.id.frag_reorder_rltContentContainer)
        if (rltContentContainer != null) {
            rltContentContainer.visibility = View.GONE
        }
        val lnlUserLoginEmptyHolder = view?.findViewById<LinearLayout>(R.id.lnlUserLoginEmptyHolder)
        if (lnlUserLoginEmptyHolder != null) {
            lnlUserLoginEmptyHolder.visibility = View.GONE
        }
    }

    /**
     * Same three panels, with only the login prompt visible.
     */
    fun showLoginPrompt() {
        val rltContentContainer = view?.findViewById<RelativeLayout>(R.id.frag_reorder_rltContentContainer)
        if (rltContentContainer != null) {
            rltContentContainer.visibility = View.GONE
        }
        val lnlEmptyHolder = view?.findViewById<LinearLayout>(R.id.frag_reorder_lnlEmptyHolder)
        if (lnlEmptyHolder != null) {
            lnlEmptyHolder.visibility = View.GONE
        }
        val lnlUserLoginEmptyHolder = view?.findViewById<LinearLayout>(R.id.lnlUserLoginEmptyHolder)
        if (lnlUserLoginEmptyHolder != null) {
            lnlUserLoginEmptyHolder.visibility = View.VISIBLE
        }
    }

    fun notifyAdapterChanged() {
        recyclerViewOrderListAdapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 238) {
            // Login returned successfully, so the list is shown and loading starts from the
            // current page, which logout reset to 0.
            if (resultCode == Activity.RESULT_OK) {
                showContent()
                loadOrders()
            }
        } else if (requestCode == REQUEST_CODE_ORDER_REVIEW && resultCode == Activity.RESULT_OK) {
            val bundle = data?.extras
            if (bundle != null) {
                val orderCode = bundle.getString(WebViewActivity.ARG_ORDER_CODE)
                // Every order with a matching code is marked, and the adapter is notified for each
                // match.
                for (reorderInfo in reorders) {
                    if (reorderInfo.orderCode == orderCode) {
                        reorderInfo.reviewed = true
                        recyclerViewOrderListAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    fun observeAddressBarState() {
        // The latest bar state is cached from every status, including error, and may be null;
        // onReorderSelect reads it.
        observableAddressBarState.observe(this, object : ResourceObserver<AddressBarState?>(resources) {
            override fun onError(data: AddressBarState?, message: String?) {
                addressBarState = data
            }

            override fun onLoading(data: AddressBarState?) {
                addressBarState = data
            }

            override fun onSuccess(data: AddressBarState?) {
                addressBarState = data
            }

        })
    }

    /**
     * The is-check smart-casts addressBarState so that addressId can be read.
     */
    private fun isCurrentAddress(addressBarState: AddressBarState?, addressOrder: Address?): Boolean {
        return addressBarState != null && addressBarState is AddressBarStateAddress &&
            addressOrder != null && addressOrder.id == addressBarState.addressId
    }

    /**
     * Yes switches the bar to the order's address; No passes the bar's current address to the
     * handler and does nothing if the bar holds no address.
     */
    private fun confirmAddressChange(address: Address?, handler: ((address: Address?) -> Unit)) {
        ConfirmDialog(context,
            getString(R.string.inequality_address_positive),
            getString(R.string.inequality_address_negative),
            getString(R.string.inequality_address_content),
            object : ConfirmDialog.Function {
                override fun onYes() {
                    handler(selectAddress(address))
                }

                override fun onNo() {
                    if (addressBarState is AddressBarStateAddress) {
                        val barStateAddress = addressBarState as AddressBarStateAddress
                        handler(barStateAddress.address)
                    }
                }

            }
        ).show()
    }

    private fun selectAddress(address: Address?): Address? {
        // If an equal entry exists in userAddresses, that stored instance is used instead of the
        // order's copy.
        var selectedAddress = address
        if (userAddresses.contains(address)) {
            selectedAddress = userAddresses[userAddresses.indexOf(address)]
        }
        // Publishing a new success state also reaches observeAddressBarState, which updates
        // addressBarState.
        observableAddressBarState.setAddressBarState(Resource.success(AddressBarStateAddress(selectedAddress, null, true)))
        return selectedAddress
    }

    private fun observeUserAddresses() {
        viewModel.userAddressesLiveData.observe(this, Observer {
            // Cleared before adding, so removed addresses do not linger between emissions.
            userAddresses.clear()
            userAddresses.addAll(it)
        })
    }

    companion object {

        fun newInstance(): Fragment {
            return ReorderFragment()
        }
    }
}
