/*
 * Fills a list of coupons, one row each, with the coupon's title and description text. The list
 * given to the constructor is read by index and is never changed here.
 */
package com.syvarex.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R
import com.syvarex.android.model.Coupon
import com.syvarex.android.view.LocaleAwareTextView

class CouponListAdapter(val context: Context, private val allCoupons: List<Coupon>) :
        RecyclerView.Adapter<CouponListAdapter.CouponViewHolder>() {
    override fun getItemCount(): Int = allCoupons.size

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        holder.bind(allCoupons[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while still using
        // the parent's layout params.
        val view = LayoutInflater.from(context).inflate(R.layout.item_coupon_list, parent, false)
        return CouponViewHolder(view)
    }

    inner class CouponViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * The views are looked up once per holder, so each bind only sets text.
         */
        val item_coupon_txtTitle: LocaleAwareTextView = itemView.findViewById(R.id.item_coupon_txtTitle)
        val item_coupon_txtDesc: LocaleAwareTextView = itemView.findViewById(R.id.item_coupon_txtDesc)

        fun bind(coupon: Coupon) {
            item_coupon_txtTitle.text = coupon.title
            item_coupon_txtDesc.text = coupon.descriptions
        }
    }
}
