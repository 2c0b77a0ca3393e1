/*
 * Lists filters as checkbox tiles whose checked state and background come from membership in the
 * selectedFilters list stored under each filter's kind. Payloads are ignored, so every bind
 * rebuilds the whole row. A tap anywhere on the tile toggles the checkbox. The checkbox listener
 * then flags the filter as coming from the top section, reports the filter and new state to the
 * callback, and repaints the background at once. The adapter never edits selectedFilters itself.
 */
package com.syvarex.android.vendorlist.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R
import com.syvarex.android.model.VendorFilter
import com.syvarex.android.view.LocaleAwareTextView

class TopFilterAdapter(private val context : Context,
                       private val filters: ArrayList<VendorFilter>,
                       private val selectedFilters: HashMap<String, ArrayList<VendorFilter>>,
                       val filterSliderListener: (VendorFilter, Boolean) -> Unit) : RecyclerView.Adapter<TopFilterAdapter.TopFilterViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)


    override fun getItemCount(): Int {
        return filters.size
    }

    override fun onBindViewHolder(holder: TopFilterViewHolder, position: Int) {
        onBindViewHolder(holder, position, ArrayList<Any>())
    }

    override fun onBindViewHolder(holder: TopFilterViewHolder, position: Int, payloads: MutableList<Any>) {

        val filter: VendorFilter = filters[position]
        // Payloads are ignored, so a partial update still does a full rebind.
        holder.bind(filter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopFilterViewHolder {
        val view = inflater.inflate(R.layout.item_filter_top, parent, false)
        return TopFilterViewHolder(view)
    }

    inner class TopFilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var txtFilterTopName: LocaleAwareTextView = view.findViewById(R.id.txtFilterTopName)
        var cbFilterSection: CheckBox = view.findViewById(R.id.cbFilterSection)
        var lytFilterTop: ViewGroup = view.findViewById(R.id.lytFilterTop)

        fun bind(filter: VendorFilter) {
            // Detach the listener so restoring the checked state does not notify it
            cbFilterSection.setOnCheckedChangeListener (null)
            val list = selectedFilters[filter.kind]
            // Membership is decided by contains, so VendorFilter equality matters; a kind with no
            // list counts as unchecked.
            val checked = list != null && true  == list.contains(filter)
            cbFilterSection.isChecked = checked
            lytFilterTop.setBackgroundResource(if (checked) R.drawable.background_top_filter_select else R.drawable.background_top_filter_unselect)
            txtFilterTopName.text = filter.title
            // Tile clicks go through toggle, which fires the checkbox listener attached below, so
            // tile taps and direct checkbox taps share one path.
            lytFilterTop.setOnClickListener { cbFilterSection.toggle() }

            // Must be attached only after isChecked is restored; attaching it earlier would report
            // the restored state as a user change.
            cbFilterSection.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                filter.fromTopSection = true
                filterSliderListener.invoke(filter, isChecked)
                // Repaints locally so the tile shows the new state even if the caller does not
                // rebind this row.
                lytFilterTop.setBackgroundResource(if (isChecked) R.drawable.background_top_filter_select else R.drawable.background_top_filter_unselect)
             }
            })
        }

    }

}
