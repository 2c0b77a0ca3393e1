/*
 * Lists filters as rows with a switch that is on when the filter is found in the selectedFilters
 * list stored under its kind. A full bind sets the title, switch state and listener; a bind whose
 * first payload is a VendorFilter only resyncs the switch. A switch change marks the filter as not
 * coming from the top section and reports the filter and new state to the callback; the adapter
 * itself never edits selectedFilters. Switch visuals are configured once per view holder.
 */
package com.syvarex.android.vendorlist.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R
import com.syvarex.android.model.VendorFilter
import com.syvarex.android.view.CustomSwitch
import com.syvarex.android.view.LocaleAwareTextView

class SectionFilterAdapter(private val context : Context,
                           private val filters: ArrayList<VendorFilter>,
                           private val selectedFilters: HashMap<String, ArrayList<VendorFilter>>,
                           val filterSliderListener: (VendorFilter, Boolean) -> Unit) : RecyclerView.Adapter<SectionFilterAdapter.SectionViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)


    override fun getItemCount(): Int {
        return filters.size
    }

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        onBindViewHolder(holder, position, ArrayList<Any>())
    }

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int, payloads: MutableList<Any>) {
        val filter: VendorFilter = filters[position]
        // Only the type of the first payload is checked. Its value is not used; the filter at this
        // position is used instead. For example, notifyItemChanged(pos, anyFilter) takes the
        // lighter path.
        if(payloads.isNotEmpty() && payloads[0] is VendorFilter){
            holder.notifyCheckedChange(filter)
        }else{
            holder.bind(filter)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        val view = inflater.inflate(R.layout.item_filter_section, parent, false)
        return SectionViewHolder(view)
    }

    inner class SectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var txtFilterSectionName: LocaleAwareTextView = view.findViewById(R.id.txtFilterSectionName)
        val switchFilterSection : CustomSwitch = view.findViewById(R.id.switchFilterSection)

        init {

        // Runs once per holder because recycling reuses holders; the initial checked value is
        // overwritten by every bind.
        switchFilterSection.setConfig(
            CustomSwitch.Config.create()
                .withChecked(true)
                .withLayoutBackground(R.drawable.filter_switch_unselect_bg)
                .withSelectedLayoutBackground(R.drawable.filter_switch_select_bg)
                .withThumbBackground(R.drawable.svg_cross_filters)
                .withSelectedThumbBackground(R.drawable.svg_tick_filters)
        )
        }

        fun bind(filter: VendorFilter) {

            val list = selectedFilters[filter.kind]
            // Set without notifying because a recycled holder still carries the previous row's
            // listener until it is replaced below. A kind with no list counts as unselected.
            switchFilterSection.setCheckedWithoutNotifyingListeners(list != null && true  == list.contains(filter))
            txtFilterSectionName.text = filter.title
            switchFilterSection.setOnCheckedChangeListener(object : CustomSwitch.OnCheckedChangeListener {
                override fun onChange(checked: Boolean) {
                    // The flag is written on the shared filter object before the callback sees it.
                    filter.fromTopSection = false
                    filterSliderListener.invoke(filter, checked)
                }
            })
        }

        fun notifyCheckedChange(filter: VendorFilter) {
            val isChecked = switchFilterSection.getValue()
            val selected = selectedFilters[filter.kind]
            // Resyncs only when no list exists for the kind or the switch disagrees with
            // membership; for example, a switch that is on for a filter absent from its list is
            // turned off.
            if(selected == null || isChecked != selected.contains(filter)){
                val list = selectedFilters[filter.kind]
                switchFilterSection.setCheckedWithoutNotifyingListeners(list != null && true  == list.contains(filter))
            }

        }

    }

}
