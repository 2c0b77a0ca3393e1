/*
 * Shows each key of an insertion-ordered filter map as a tappable tag whose text color and
 * background reflect the key's Boolean value. A row's position is read as an index into the map's
 * key order, so row n is the nth inserted key. A tap never changes the map: it passes the filter
 * and the opposite of its bound state to the callback, and the caller must update the map and
 * rebind.
 */
package com.syvarex.android.vendorlist.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R
import com.syvarex.android.model.VendorFilter
import com.syvarex.android.view.LocaleAwareTextView

class FilterTagAdapter(private val context: Context,
                       private val filters: LinkedHashMap<VendorFilter, Boolean>,
                       val filterSliderListener: (VendorFilter, Boolean) -> Unit) : RecyclerView.Adapter<FilterTagAdapter.TopViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val unselectedColor: Int = ContextCompat.getColor(context, R.color.textColorGray)
    private val selectedColor: Int = ContextCompat.getColor(context, R.color.colorLightGreen)


    override fun getItemCount(): Int {
        return filters.size
    }

    override fun onBindViewHolder(holder: TopViewHolder, position: Int) {
        // Delegates with an empty payload list so both bind entry points share one path.
        onBindViewHolder(holder, position, ArrayList<Any>())
    }

    override fun onBindViewHolder(holder: TopViewHolder, position: Int, payloads: MutableList<Any>) {
        // Copies the keys on every bind to get indexed access, so each bind costs time
        // proportional to the map size; with keys A, B, C, position 2 yields C.
        val list = ArrayList<VendorFilter>()
        list.addAll(filters.keys)
        val filter: VendorFilter = list[position]
        // The map lookup returns a nullable Boolean, so a missing entry reads as unselected.
        val check = filters[list[position]]?: false
        holder.bind(filter,check)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopViewHolder {
        val view = inflater.inflate(R.layout.item_search_tag, parent, false)
        return TopViewHolder(view)
    }

    inner class TopViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var txtName: LocaleAwareTextView = view.findViewById(R.id.txtName)
        val lnlContainer: ViewGroup = view.findViewById(R.id.lnlContainer)

        fun bind(filter: VendorFilter, selected: Boolean) {

            txtName.text = filter.title
            txtName.setTextColor(if (selected) selectedColor else unselectedColor)
            lnlContainer.setBackgroundResource(if(selected) R.drawable.shape_search_tag_background_green else R.drawable.shape_search_tag_background )
            // The toggle value is captured at bind time, so it stays correct only if the row is
            // rebound after the map changes.
            lnlContainer.setOnClickListener {
                filterSliderListener.invoke(filter, !selected)
            }
        }
    }

}
