/*
 * Shows a list of coupons for one vendor code, either as a dialog or inline. getInstance stores
 * the code in the arguments, and onActivityCreated reads it back to ask the view model for
 * coupons. observeCoupons turns each loading, success or error state into a swap between the
 * progress layout and the list. On success it refills the shared allCoupons list and notifies the
 * adapter. If viewModel is still null when onActivityCreated runs, no request is made.
 */
package com.syvarex.android.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R
import com.syvarex.android.adapter.CouponListAdapter
import com.syvarex.android.dialog.ErrorDialog
import com.syvarex.android.model.Coupon
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.viewmodel.CouponViewModel
import kotlinx.android.synthetic.main.fragment_coupon.*
import javax.inject.Inject

class CouponFragment : BaseDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    var viewModel: CouponViewModel? = null
    var couponAdapter: CouponListAdapter? = null
    val allCoupons = ArrayList<Coupon>()

    companion object {
        val ARG_VENDOR_CODE = "arg_vendor_code"

        // The vendor code goes into the arguments Bundle rather than a field, so the framework
        // restores it when it recreates the fragment.
        fun getInstance(vendorCode: String): CouponFragment {
            val fragment = CouponFragment()
            val args = Bundle()
            args.putString(ARG_VENDOR_CODE, vendorCode)
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_coupon, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The fade animation is applied only when the dialog has a window; otherwise the dialog is
        // returned unchanged.
        if (dialog.window != null){
            dialog.window!!.attributes.windowAnimations = R.style.FragmentDialogFade
        }
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Missing arguments, a missing vendor code or a null viewModel each skip the request
        // silently, leaving the list empty.
        arguments?.let {
            it.getString(ARG_VENDOR_CODE)?.let { vendorCode ->
                viewModel?.getCoupons(vendorCode)
            }
        }
    }

    override fun initializeViewModel() {
        super.initializeViewModel()
        viewModel = ViewModelProvider(this, viewModelFactory).get(CouponViewModel::class.java)
    }

    override fun observe() {
        super.observe()
        observeCoupons()
    }

    override fun initializeUiComponent() {
        super.initializeUiComponent()

        fragment_coupon_rcCouponList.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            // couponAdapter is kept in a field so onSuccess can notify it after refilling
            // allCoupons.
            couponAdapter = CouponListAdapter(context, allCoupons)
            adapter = couponAdapter
        }

        fragment_coupon_btnHide.setOnClickListener {
            dismissDialog()
        }
    }

    fun observeCoupons() {
        // The fragment is the lifecycle owner here, so updates arrive only while it is active.
        viewModel?.observeCouponList()?.observe(this, object : ResourceObserver<List<Coupon>>(resources) {
            override fun onSuccess(data: List<Coupon>?) {
                hideLoading()
                // A success with null data hides the progress layout but keeps the previously
                // shown coupons.
                data?.let {
                    // Replaces rather than appends, so if the same list is delivered again, its
                    // coupons still appear once.
                    allCoupons.clear()
                    allCoupons.addAll(it)
                    couponAdapter?.notifyDataSetChanged()
                }
            }

            override fun onError(data: List<Coupon>?, message: String?) {
                // On error the current list is left as it was, and the message is shown in a
                // separate dialog.
                ErrorDialog(context, message).show()
                hideLoading()
            }

            override fun onLoading(data: List<Coupon>?) {
                showLoading()
            }
        })
    }

    fun dismissDialog() {
        // dismiss is called only when this fragment has a dialog, so nothing happens when it is
        // shown inline.
        dialog?.let {
            dismiss()
        }
    }

    fun showLoading() {

        // The null-checked calls do nothing when the layout views are absent.
        fragment_coupon_rcCouponList?.run {
            visibility = View.GONE
        }

        fragment_coupon_lytProgress?.run {
            visibility = View.VISIBLE
        }
    }

    fun hideLoading() {
        fragment_coupon_rcCouponList?.run {
            visibility = View.VISIBLE
        }
        fragment_coupon_lytProgress.visibility = View.GONE
    }
}
