/*
 * Shows a vertical list of filter sections, each rendered as a row holding its own nested list of
 * filters. Sections of the top type get a one-column grid backed by TopFilterAdapter, and all
 * other types get a linear list backed by SectionFilterAdapter. Every nested adapter shares the
 * same selectedFilters map and filterSliderListener, so selections made in any section land in one
 * place. When a single-choice filter is picked, notifySingleChoiceItemSelected sends that filter
 * as a payload to every section row, and each row then refreshes only the nested items it needs.
 */
package com.syvarex.android.vendorlist.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.VendorFilter
import com.syvarex.android.model.VendorFilterSection
import com.syvarex.android.view.LocaleAwareTextView

class VendorFilterAdapter(
    private val context: Context,
    private val filtersSections: ArrayList<VendorFilterSection>,
    private val selectedFilters: HashMap<String, ArrayList<VendorFilter>>,
    val filterSliderListener: (VendorFilter, Boolean) -> Unit
) : RecyclerView.Adapter<VendorFilterAdapter.VendorFilterBaseViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        return filtersSections.size
    }

    /**
     * The section's own type value becomes the view type, which onCreateViewHolder uses to choose
     * the holder class.
     */
    override fun getItemViewType(position: Int): Int {
        return filtersSections[position].type
    }

    /**
     * Marks every section row changed with the filter as payload, so the payload overload of
     * onBindViewHolder routes to handleSingleChoices instead of a full rebind.
     */
    fun notifySingleChoiceItemSelected(filter: VendorFilter) {
        for (position in filtersSections.indices) {
            notifyItemChanged(position, filter)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VendorFilterBaseViewHolder {
        val view: View
        // Both branches inflate the same layout; only the holder class and its nested adapter
        // differ, and any type other than TYPE_TOP_FILTER gets a SectionFilterViewHolder.
        return when (viewType) {
            VendorFilterSection.TYPE_TOP_FILTER -> {
                view = inflater.inflate(R.layout.item_filter_section_list, parent, false)
                TopFilterViewHolder(view)
            }
            else -> {
                view = inflater.inflate(R.layout.item_filter_section_list, parent, false)
                SectionFilterViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(
        holder: VendorFilterBaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        when {
            // Only the first payload is checked; an empty list or a non-VendorFilter payload falls
            // back to super, which does a full bind.
            payloads.isNotEmpty() && payloads[0] is VendorFilter -> {
                /*a single choice filter was selected; let the section update its items.*/
                holder.handleSingleChoices(filtersSections[position], payloads[0] as VendorFilter)
            }
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onBindViewHolder(holder: VendorFilterBaseViewHolder, position: Int) {
        holder.bind(filtersSections[position])
    }

    inner class TopFilterViewHolder(view: View) : VendorFilterBaseViewHolder(view) {

        var rcFilterSectionList: RecyclerView = view.findViewById(R.id.rcFilterSectionList)
        val txtFilterSectionTitle: LocaleAwareTextView =
            view.findViewById(R.id.txtFilterSectionTitle)
        /**
         * The nested adapter is built once around this list, so bind clears and refills the same
         * list instance rather than replacing it.
         */
        val vendorFilters = ArrayList<VendorFilter>()
        var topFilterAdapter: TopFilterAdapter? = null

        init {
            topFilterAdapter = TopFilterAdapter(
                rcFilterSectionList.context,
                vendorFilters,
                selectedFilters,
                filterSliderListener
            )
            rcFilterSectionList.adapter = topFilterAdapter
            rcFilterSectionList.layoutManager = GridLayoutManager(
                rcFilterSectionList.context,
                1,
                RecyclerView.VERTICAL,
                false
            )
        }

        /**
         * The title is always hidden for the top section, whatever its section_name holds.
         */
        override fun bind(filterSection: VendorFilterSection?) {
            txtFilterSectionTitle.visibility = View.GONE
            vendorFilters.clear()
            // A null section or null data leaves the list empty, so the nested grid shows no
            // items.
            filterSection?.data?.let { vendorFilters.addAll(it) }
            topFilterAdapter?.notifyDataSetChanged()
        }

        override fun handleSingleChoices(
            filterSection: VendorFilterSection?,
            vendorFilter: VendorFilter
        ) {
            // The whole nested grid is redrawn; the section and chosen filter are not used here.
            topFilterAdapter?.notifyDataSetChanged()
        }
    }

    inner class SectionFilterViewHolder(view: View) : VendorFilterBaseViewHolder(view) {

        var rcFilterSectionList: RecyclerView = view.findViewById(R.id.rcFilterSectionList)
        val txtFilterSectionTitle: LocaleAwareTextView =
            view.findViewById(R.id.txtFilterSectionTitle)
        val vendorFilters = ArrayList<VendorFilter>()
        var sectionFilterAdapter: SectionFilterAdapter? = null

        init {
            sectionFilterAdapter = SectionFilterAdapter(
                rcFilterSectionList.context,
                vendorFilters,
                selectedFilters,
                filterSliderListener
            )
            rcFilterSectionList.adapter = sectionFilterAdapter
            rcFilterSectionList.layoutManager =
                LinearLayoutManager(rcFilterSectionList.context, RecyclerView.VERTICAL, false)
        }

        override fun bind(filterSection: VendorFilterSection?) {
            txtFilterSectionTitle.text = filterSection?.section_name
            // The title appears only when ValidatorHelper.isValidString accepts section_name;
            // otherwise it is removed from the layout.
            txtFilterSectionTitle.visibility =
                if (ValidatorHelper.isValidString(filterSection?.section_name)) View.VISIBLE else View.GONE
            vendorFilters.clear()
            filterSection?.data?.let { vendorFilters.addAll(it) }
            sectionFilterAdapter?.notifyDataSetChanged()
        }

        override fun handleSingleChoices(
            filterSection: VendorFilterSection?,
            vendorFilter: VendorFilter
        ) {
            // Only items of the same kind as the chosen filter, excluding the chosen one, are
            // refreshed with it as payload. For example, with items A, B and C of kind 1 where B
            // is chosen, A and C are notified and B is not.
            vendorFilters.forEach {
                if (it.kind == vendorFilter.kind && it != vendorFilter) {
                    sectionFilterAdapter?.notifyItemChanged(
                        vendorFilters.indexOf(it),
                        vendorFilter
                    )
                }
            }
        }
    }

    /**
     * Common base so the outer adapter can call bind and handleSingleChoices without knowing which
     * section type it holds.
     */
    abstract class VendorFilterBaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(filterSection: VendorFilterSection?)
        abstract fun handleSingleChoices(
            filterSection: VendorFilterSection?,
            vendorFilter: VendorFilter
        )
    }
}
