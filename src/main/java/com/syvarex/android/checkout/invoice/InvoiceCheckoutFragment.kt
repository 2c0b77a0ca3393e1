/*
 * Shows a dialog that lists a basket's price lines and its formatted total, with a close button.
 * The newInstance method packs the price list and the total into the fragment arguments. The
 * checkPassedData method reads them back into fields, and initUiFields looks up the views. The
 * initializeUiComponent method then needs both steps done, because it hands mPrices to
 * InvoiceFragmentAdapter and writes the total. The onCreateDialog method sets the slide animation,
 * the dimmed background and a transparent status bar.
 */
package com.syvarex.android.checkout.invoice

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syvarex.android.R
import com.syvarex.android.fragment.BaseDialogFragment
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.helper.NumberHelper
import com.syvarex.android.model.BasketState
import com.syvarex.android.view.LocaleAwareTextView

class InvoiceCheckoutFragment : BaseDialogFragment() {

    /**
     * This is set only when the PRICES argument exists. Reading it in initializeUiComponent
     * without that argument throws, because the property is lateinit.
     */
    private lateinit var mPrices: ArrayList<BasketState.Basket.Price>
    /**
     * This stays 0 when no TOTAL_PRICES argument was passed, so the total then shows as zero
     * toman.
     */
    private var totalPrices = 0

    private lateinit var imgClose: ImageView
    private lateinit var invoiceList: RecyclerView
    private lateinit var totalPriceTxt: LocaleAwareTextView
    private lateinit var shadowLyt: FrameLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class result is ignored, and this fragment's own layout is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_invoice_checkout, container, false)
    }

    override fun checkPassedData() {
        super.checkPassedData()
        // With no arguments at all, both fields keep their defaults.
        if (arguments != null) {
            if (requireArguments().containsKey(PRICES)) {
                mPrices =
                    requireArguments().getSerializable(PRICES) as ArrayList<BasketState.Basket.Price>
            }
            if (requireArguments().containsKey(TOTAL_PRICES)) {
                totalPrices = requireArguments().getInt(TOTAL_PRICES)
            }
        }
    }

    override fun initUiFields(view: View) {
        imgClose = view.findViewById(R.id.imgClose)
        invoiceList = view.findViewById(R.id.invoiceList)
        totalPriceTxt = view.findViewById(R.id.totalPriceTxt)
        shadowLyt = view.findViewById(R.id.shadowLyt)
    }

    override fun initializeUiComponent() {
        super.initializeUiComponent()
        analyticsHelper.setScreenName(AnalyticsHelper.getSimpleClassName(InvoiceCheckoutFragment::class.java))
        invoiceList.layoutManager = LinearLayoutManager(context)
        invoiceList.setHasFixedSize(true)
        invoiceList.adapter = InvoiceFragmentAdapter(mPrices)
        // The number uses Persian digit formatting, and the currency label from resources follows
        // it.
        totalPriceTxt.text =
            "${NumberHelper.with().formattedPersianNumber(totalPrices)} " +
                    " ${getString(R.string.toman)}"
        imgClose.setOnClickListener {
            dismissWithShadow()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        if (dialog.window != null) {
            // Every access uses the non-null assertion, relying on the null check just above.
            dialog.window!!.attributes.windowAnimations =
                R.style.FragmentDialogSlideInDownToUp
            dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // A dim amount of 0.8 means the content behind the dialog is darkened to 80 percent.
            dialog.window!!.setDimAmount(0.8f)
            // The statusBarColor property exists only from API 21, so older devices skip this
            // step.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                dialog.window!!.statusBarColor =
                    ContextCompat.getColor(dialog.context, android.R.color.transparent)
            }
        }
        return dialog
    }


    /**
     * The shadow layout is hidden first, and then the base dismiss closes the dialog.
     */
    private fun dismissWithShadow() {
        shadowLyt.visibility = View.GONE
        super.dismiss()
    }

    companion object {
        const val PRICES = "prices_key"
        const val TOTAL_PRICES = "total_prices_key"

        fun newInstance(
            prices: ArrayList<BasketState.Basket.Price>,
            total: Int
        ): InvoiceCheckoutFragment {
            val fragment = InvoiceCheckoutFragment()
            val args = Bundle()
            args.putSerializable(PRICES, prices)
            args.putInt(TOTAL_PRICES, total)
            fragment.arguments = args
            return fragment
        }
    }
}
