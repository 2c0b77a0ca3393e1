/*
 * Lists the foods of one basket, each with its quantity from the basket's item map. The food keys
 * are copied into products once, when the adapter is built. Later changes to the basket show only
 * after products is replaced and the adapter is notified.
 */
package com.syvarex.android.main.basket

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R
import com.syvarex.android.model.Basket
import com.syvarex.android.model.Food
import com.syvarex.android.view.LocaleAwareTextView

class BasketProductsAdapter(private val context: Context, val basket: Basket) : RecyclerView.Adapter<BasketProductsAdapter.ViewHolder>() {

    /**
     * Uses the map's key iteration order, and adapter positions index into this list.
     */
    var products :ArrayList<Food> = ArrayList(basket.items.keys)
    override fun getItemCount(): Int {
       return products.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(products[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.recycler_view_product_list, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var txtName: LocaleAwareTextView = view.findViewById(R.id.txtName)
        var txtPrice: LocaleAwareTextView = view.findViewById(R.id.txtPrice)

        @SuppressLint("SetTextI18n")
        fun bind( product: Food) {
            txtName.text = product.title
            // The value the basket map holds for this food is printed, followed by the unit
            // string; for example, 2 becomes "2" plus the unit.
            txtPrice.text = "${basket.items[product]}" + context.getString(R.string.number_unit)
        }


    }
}
