/*
 * Binds each basket price to one row of item_invoice_checkout, showing its title and formatted
 * value. A context captured when a holder is created is later used to format prices during
 * binding. The row count always equals the size of the list passed in, which the adapter never
 * changes.
 */
package com.syvarex.android.checkout.invoice

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.syvarex.android.R
import com.syvarex.android.model.BasketState
import com.syvarex.android.view.LocaleAwareTextView

class InvoiceFragmentAdapter(private val prices: ArrayList<BasketState.Basket.Price>) :
    RecyclerView.Adapter<InvoiceFragmentAdapter.ViewHolder>() {

    /**
     * This is set in onCreateViewHolder. RecyclerView creates a holder before binding it, so the
     * property is filled by the time onBindViewHolder reads it.
     */
    lateinit var mContext: Context

    override fun getItemCount(): Int {
        return prices.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = prices[position]
        // Only the name and price views are filled here. The discount and original price views
        // stay as the layout defines them.
        holder.nameFoodTxt.text = item.title
        holder.foodPriceTxt.text = item.getFormattedValue(mContext)
    }

    override fun onCreateViewHolder(parent: ViewGroup, itemViewType: Int): ViewHolder {
        mContext = parent.context
        // The row is inflated with attachToRoot false, because RecyclerView attaches item views
        // itself.
        return ViewHolder(
            (mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.item_invoice_checkout,
                parent,
                false
            )
        )
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val discountRatioTxt: LocaleAwareTextView = itemView.findViewById(R.id.discountRatioTxt)
        val originalPriceTxt: LocaleAwareTextView = itemView.findViewById(R.id.originalPriceTxt)
        val foodPriceTxt: LocaleAwareTextView = itemView.findViewById(R.id.foodPriceTxt)
        val nameFoodTxt: LocaleAwareTextView = itemView.findViewById(R.id.nameFoodTxt)
    }
}
