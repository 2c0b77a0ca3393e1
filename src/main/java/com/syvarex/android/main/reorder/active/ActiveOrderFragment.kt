/*
 * Shows the signed-in user's active orders in a list and switches among three panels: the list, an
 * empty message and a login prompt. Login state drives the flow: a true value starts observing
 * ObservableActiveOrders, whose lists pass through updateOrders into the adapter, and any other
 * value shows the login prompt. Row taps come back through OnAcitveOrderItemClickListener and
 * either open web pages or send delivery feedback through ObservableActiveOrders. updateOrders
 * uses contentAdapter, so initUiFields must have run before any order list arrives.
 */
package com.syvarex.android.main.reorder.active

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.syvarex.android.R
import com.syvarex.android.api.managers.UserManager
import com.syvarex.android.di.Injectable
import com.syvarex.android.fragment.BaseFragment
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.ActiveOrder
import com.syvarex.android.observable.ObservableActiveOrders
import com.syvarex.android.psa.WebViewActivity
import com.syvarex.android.ui.model.ResourceObserver

import javax.inject.Inject

import kotlinx.android.synthetic.main.frag_active_order_list.*

class ActiveOrderFragment : BaseFragment(), Injectable, OnAcitveOrderItemClickListener {


    companion object {
        /**
         * Takes no arguments, so the fragment needs no Bundle to start.
         */
        fun newInstance(): Fragment = ActiveOrderFragment()
    }

    @Inject lateinit var observableActiveOrders : ObservableActiveOrders
    @Inject lateinit var userManager: UserManager

    // Set in initUiFields, and read by updateOrders when a list arrives.
    lateinit var contentAdapter : ActiveOrderAdapter

    lateinit var rootView: View

    // Handed to the adapter once, when it is built; later lists reach the adapter through
    // updateData, not through this field.
    var activeOrders = ArrayList<ActiveOrder>()

    fun observeActiveOrders() {

        // Bound to the view lifecycle, so the observer goes away with the view, and the one a
        // previous login added is removed first. Loading, error and success all go to
        // updateOrders, so any data carried by a loading or error state is still shown.
        observableActiveOrders.removeObservers(viewLifecycleOwner)
        observableActiveOrders.observe(viewLifecycleOwner, object : ResourceObserver<List<ActiveOrder>>(resources) {
            override fun onError(data: List<ActiveOrder>?, message: String?) {
               updateOrders(data)
            }

            override fun onLoading(data: List<ActiveOrder>?) {
                updateOrders(data)
            }

            override fun onSuccess(data: List<ActiveOrder>?) {
                updateOrders(data)
            }

        })
    }

    // Each of the three show methods leaves exactly one of the three holders visible.
    fun showContent() {
        lnlUserLoginEmptyHolder.visibility = View.GONE
        frag_active_order_lnlEmptyHolder.visibility = View.GONE
        frag_active_order_rltContentContainer.visibility = View.VISIBLE
    }

    fun showEmptyState() {
        frag_active_order_lnlEmptyHolder?.visibility = View.VISIBLE
        frag_active_order_rltContentContainer?.visibility = View.GONE
        lnlUserLoginEmptyHolder.visibility = View.GONE
    }

    fun showLoginEmptyState() {
        frag_active_order_rltContentContainer.visibility = View.GONE
        frag_active_order_lnlEmptyHolder.visibility = View.GONE
        lnlUserLoginEmptyHolder.visibility = View.VISIBLE
    }

    // A non-null list with at least one item shows the list and replaces the adapter data. A null
    // or empty list shows the empty message and leaves the adapter's old rows hidden. For example,
    // an empty list has size 0, so it takes the else branch.
    fun updateOrders(orders: List<ActiveOrder>?) {
        if (ValidatorHelper.listSize(orders) > 0) {
            showContent()
            orders?.let { contentAdapter.updateData(it as MutableList<ActiveOrder>) } }
        else {
            showEmptyState()
        }
    }

    override fun getPageTitle(): String {
       return getString(R.string.pageOrderList)
    }

    override fun initUiFields(view: View) {
        super.initUiFields(view)
        // The fragment passes itself as the row click listener, which routes taps to the overrides
        // below.
        contentAdapter = ActiveOrderAdapter(activeOrders, this, true, analyticsHelper)

        frag_active_order_orderListRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@ActiveOrderFragment.context)
            adapter =  contentAdapter
        }
    }

    override fun initializeUiComponent() {
        super.initializeUiComponent()

        // Uses the view as owner, so the observer goes away with the view. Each true value starts
        // order observation, and any other value, including null, shows the login prompt.
        userManager.isUserLoginLiveData.observe(viewLifecycleOwner , Observer {
            if (true == it) {
                observeActiveOrders()
            } else {
                showLoginEmptyState()
            }
        })

        lnlUserLoginEmptyHolderActionButton.setOnClickListener {

            // The listener is set only on this button, so this branch is the one that runs.
            when(it.id) {
                R.id.lnlUserLoginEmptyHolderActionButton -> {
                    val extras = Bundle()
                    // launcher id 4 and request code 238 for the login flow
                    extras.putInt("ARG_LAUNCHER_ACTIVITY", 4)
                    IntentHelper.startLoginActivityForResult(activity, 238, extras)
                }
            }
        }

    }

    override fun onActiveOrderClick(activeOrder: ActiveOrder) {
        // A tap on an order whose code fails the check does nothing.
        if (ValidatorHelper.isValidString(activeOrder.code)) {
            analyticsHelper.setEvent(
                    "follow order",
                    "plate"
            )
            val followOrderBundle = Bundle().apply {
                putString(WebViewActivity.ARG_URL, activeOrder.followOrderlink)
                putString(WebViewActivity.ARG_TITLE, getString(R.string.followOrder))
            }
            // Started from the activity with no request code, so no result comes back here.
            IntentHelper.startActivity(activity, WebViewActivity::class.java, followOrderBundle)
        }
    }

    override fun onActiveOrderFoodIsDeliveredClick(activeOrder: ActiveOrder) {
        // The order id and a localized thank-you text go together to ObservableActiveOrders.
        observableActiveOrders.sendFoodIsDelivered(activeOrder.orderId , getString(R.string.happyToHaveYou))
    }

    override fun onActiveOrderFoodIsNotDeliveredClick(activeOrder: ActiveOrder) {
        // Same call shape as the delivered case, but with the follow-up text.
        observableActiveOrders.sendFoodIsNotDelivered(activeOrder.orderId , getString(R.string.weAreFollowingUpYourOrder))
    }

    override fun onActiveOrderReviewClick(activeOrder: ActiveOrder) {
        val bundleReviewUrl = Bundle().apply {
            putString(WebViewActivity.ARG_URL, activeOrder.reviewYes)
            putString(WebViewActivity.ARG_ORDER_CODE, activeOrder.code)
            putString(WebViewActivity.ARG_TITLE, getString(R.string.review))
        }
        // 252 is the review request code
        IntentHelper.startActivityForResult(this, WebViewActivity::class.java, 252, bundleReviewUrl)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.frag_active_order_list, container, false)
        return rootView
    }

    override fun onDestroyView() {
        // Detaching the adapter cancels its countdowns, so none runs on after the view is gone.
        frag_active_order_orderListRecyclerView?.adapter = null
        // The adapter is cleared before super runs, while the synthetic view lookup still finds
        // the list.
        super.onDestroyView()
    }
}
