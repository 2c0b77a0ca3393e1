/*
 * Shows the basket's price lines as title and value rows in a RecyclerView. The list is fixed at
 * construction and swapped wholesale by updateData, which then redraws all rows. Each value is
 * formatted by the price item itself using the context passed in, and that same context inflates
 * the row layout.
 */
package com.syvarex.android.checkout.basket

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R
import com.syvarex.android.model.BasketState
import com.syvarex.android.view.LocaleAwareTextView
import java.util.ArrayList

class FactorBasketAdapter(private val context: Context, private var prices: ArrayList<BasketState.Basket.Price>) :
    RecyclerView.Adapter<FactorBasketAdapter.ViewHolder>() {

    init {
        ContextCompat.getColor(context, R.color.n_text_color_gray)
        ContextCompat.getColor(context, R.color.colorPrimary)
    }

    override fun getItemCount(): Int = prices.size

    /**
     * Keeps the caller's list as the new backing data, so getItemCount and binding read from it
     * right after the redraw.
     */
    fun updateData(data: ArrayList<BasketState.Basket.Price>) {
        prices = data
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: FactorBasketAdapter.ViewHolder, position: Int) {
        val basketItem = prices[position]
        holder.txtTitle.text = basketItem.title
        // Formatting is left to the Price item and depends on the adapter's context.
        holder.txtValue.text = basketItem.getFormattedValue(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FactorBasketAdapter.ViewHolder {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false because RecyclerView adds the returned view to the list itself.
        val view = layoutInflater.inflate(R.layout.basket_factor_item, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var txtTitle: LocaleAwareTextView = view.findViewById(R.id.txtTitle)
        internal var txtValue: LocaleAwareTextView = view.findViewById(R.id.txtValue)
    }
}
