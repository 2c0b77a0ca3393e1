/*
 * Shows each category of a product as underlined blue link-style text in a RecyclerView and
 * reports taps to the caller. The caller supplies the category list and a callback. Each bound
 * row's click handler calls that callback with the tapped category's id and title.
 */
package com.syvarex.android.zooket.productdetail

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R
import com.syvarex.android.view.LocaleAwareTextView
import com.syvarex.android.zooket.model.ZooketCategory

class ProductDetailCatAdapter(val context: Context, var categories : ArrayList<ZooketCategory> = ArrayList(), private val categoryClickListener: (catId : Int?, catTitle:String)-> Unit) :
        RecyclerView.Adapter<ProductDetailCatAdapter.CategoryViewHolder>() {

    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.item_txtZooketProductDetailCat.apply {
            // OR-ing adds the underline while keeping the view's other paint flags, and it is
            // harmless on recycled views that already carry the flag.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            text = categories[position].title
            setTextColor(Color.parseColor("#3c84f5"))
            // The handler reads the category at the bound position when tapped and passes its id,
            // which may be null, along with its title.
            setOnClickListener {
                categoryClickListener(categories[position].id, categories[position].title)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = inflater.inflate(R.layout.item_zooket_product_detail_category,parent, false)
        return CategoryViewHolder(view)
    }

    class CategoryViewHolder(view: View): RecyclerView.ViewHolder(view) {
        /**
         * The inflated layout must contain this id: a null result assigned to this non-null
         * property throws at construction.
         */
        val item_txtZooketProductDetailCat : LocaleAwareTextView = view.findViewById(R.id.item_txtZooketProductDetailCat)
    }
}
