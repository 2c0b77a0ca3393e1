/*
 * Lists the price lines of a basket, each row showing a title and a value formatted with the
 * context. Discount lines are drawn in the primary colour and all other lines in grey. Both
 * colours are resolved once when the adapter is built, and binding only chooses between them by
 * the line's type.
 */
package com.syvarex.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R
import com.syvarex.android.model.BasketState
import com.syvarex.android.view.LocaleAwareTextView

class FactorPricesAdapter(private val context: Context, private val prices: ArrayList<BasketState.Basket.Price>) : RecyclerView.Adapter<FactorPricesAdapter.ViewHolder>() {

    private val grayColor: Int
    private val primaryColor: Int

    /**
     * Resolving the colours here avoids a resource lookup on every bind.
     */
    init {
        grayColor = ContextCompat.getColor(context, R.color.n_text_color_gray)
        primaryColor = ContextCompat.getColor(context, R.color.colorPrimary)
    }

    override fun getItemCount(): Int = prices.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val priceItem = prices[position]
        holder.txtTitle.text = priceItem.title
        holder.txtValue.text = priceItem.getFormattedValue(context)
        // Both branches set the colours because holders are recycled; without the else branch, a
        // holder first bound to a discount line and reused for a tax line would keep the primary
        // colour.
        if (priceItem.type == BasketState.Basket.Price.TYPE_DISCOUNT) {
            holder.txtValue.setTextColor(primaryColor)
            holder.txtTitle.setTextColor(primaryColor)
        } else {
            holder.txtValue.setTextColor(grayColor)
            holder.txtTitle.setTextColor(grayColor)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The inflater is taken from the context's system service on each create call.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return ViewHolder(inflater.inflate(R.layout.item_online_factor_info, parent, false))
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var txtTitle: LocaleAwareTextView = view.findViewById(R.id.txtTitle)
        internal var txtValue: LocaleAwareTextView = view.findViewById(R.id.txtValue)

    }
}
