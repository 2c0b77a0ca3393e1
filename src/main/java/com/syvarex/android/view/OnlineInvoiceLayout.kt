/*
 * A compound view that inflates an invoice layout into itself and shows a list of price rows and a
 * formatted total. It can also collapse or expand the details container and swap the total for a
 * loading animation. Every constructor runs initView, which inflates the layout, binds the child
 * views and connects a FactorPricesAdapter to the shared prices list. setInvoice refills that same
 * list in place and notifies the adapter, so the adapter and the layout always point at one list
 * instance.
 */
package com.syvarex.android.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eyalbira.loadingdots.LoadingDots
import com.syvarex.android.R
import com.syvarex.android.adapter.FactorPricesAdapter
import com.syvarex.android.helper.NumberHelper
import com.syvarex.android.model.BasketState
import com.syvarex.android.util.Utils

class OnlineInvoiceLayout : LinearLayout {

    var priceList: RecyclerView? = null
    var loadingDots: LoadingDots? = null
    var totalPriceText: LocaleAwareTextView? = null
    var priceDetailsContainer: ViewGroup? = null


    /**
     * The adapter is built over this exact list, so it must only be changed in place
     * (clear/addAll), never reassigned, or the adapter would keep showing the old list.
     */
    private val prices: ArrayList<BasketState.Basket.Price> = arrayListOf()
    private var priceAdapter: FactorPricesAdapter? = null

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        val view = View.inflate(context, R.layout.layout_online_factor_info,this)
        bindViews(view)
    }

    private fun bindViews(view: View) {
        priceList = view.findViewById(R.id.rclPrices)
        loadingDots = view.findViewById(R.id.loadingDots)
        totalPriceText = view.findViewById(R.id.txtMainTotalPrice)
        priceDetailsContainer = view.findViewById(R.id.lnlPriceDetailsContainer)
        // The !! throws if the inflated layout has no rclPrices view.
        priceList!!.layoutManager = LinearLayoutManager(context)
        priceAdapter = FactorPricesAdapter(context, prices)
        priceList!!.adapter = priceAdapter
    }

    fun collapse() {
        Utils.collapse(priceDetailsContainer!!)
    }

    fun expand() {
        Utils.expand(priceDetailsContainer!!)
    }

    /**
     * Expanded state is read purely from the container's visibility.
     */
    fun isExpand() = priceDetailsContainer!!.visibility == View.VISIBLE

    fun setInvoice(prices: ArrayList<BasketState.Basket.Price>, total: Int) {
        // The incoming elements are copied into the backing list, so later changes to the caller's
        // list do not reach the adapter until setInvoice is called again.
        this.prices.clear()
        this.prices.addAll(prices)
        this.priceAdapter?.notifyDataSetChanged()
        this.totalPriceText?.text = context.getString(R.string.formattedToman, NumberHelper.with().formattedPersianNumber(total))
    }

    fun setLoading(loading: Boolean) {
        // The dots and the total are shown one at a time: passing true shows the dots and removes
        // the total with GONE, and false does the reverse.
        this.loadingDots?.visibility = if(loading) View.VISIBLE else View.GONE
        this.totalPriceText?.visibility = if(loading) View.GONE else View.VISIBLE
    }
}
