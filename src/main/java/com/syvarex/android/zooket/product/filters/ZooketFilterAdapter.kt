/*
 * Builds a RecyclerView list of option groups, where each row shows a title and a set of check
 * boxes or radio buttons. The constructor's listType picks the bind path for every row. In filter
 * mode, each group's multiple_choice flag chooses between CheckBox and ToggleableRadioButton
 * options. In sort mode, rows always use plain radio buttons. The initial checked state comes from
 * selectedFilterList (group name to chosen filter names) or from selectedSortId, and taps write
 * straight back into those same public fields while logging an event through analyticsHelper.
 */
package com.syvarex.android.zooket.product.filters

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.view.LocaleAwareTextView
import com.syvarex.android.view.ToggleableRadioButton
import com.syvarex.android.zooket.model.ZooketFilterGroup

/**
 * filterList supplies one row per group. selectedFilterList and selectedSortId are vars that the
 * view holders change in place as options are tapped, so they always hold the current selection
 * for anyone keeping a reference to this adapter.
 */
class ZooketFilterAdapter(
    private val context: Context,
    var filterList: ArrayList<ZooketFilterGroup>,
    private val listType: Int,
    var selectedFilterList: HashMap<String, HashSet<String>>,
    var selectedSortId: String,
    val analyticsHelper: AnalyticsHelper,
    val orderManager: ObservableOrderManager
) : RecyclerView.Adapter<ZooketFilterAdapter.ZooketFilterViewHolder>() {

    override fun getItemCount(): Int {
        return filterList.size
    }

    /**
     * When listType equals neither activity constant, nothing is bound and the row keeps whatever
     * the inflated or recycled view already shows.
     */
    override fun onBindViewHolder(holder: ZooketFilterViewHolder, position: Int) {
        if (listType == ZooketFilterActivity.filterListType)
            holder.bindFilterList(position)
        else if (listType == ZooketFilterActivity.sortListType)
            holder.bindSortList(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZooketFilterViewHolder {
        return ZooketFilterViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_zooket_filter, parent, false)
        )
    }

    /**
     * Each holder owns one row, and its option views are rebuilt from scratch into filtersLayout
     * on every bind.
     */
    inner class ZooketFilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView = itemView.findViewById<LocaleAwareTextView>(R.id.item_zooketFilter_txtTitle)
        val filtersLayout =
            itemView.findViewById<LinearLayout>(R.id.item_zooketFilter_filtersLayout)

        // Replaces the default button with the theme's choice indicator drawn at the end of the text
        fun setupCheckIndicator(customView: CompoundButton, isSingleChoice: Boolean) {
            val attribute: IntArray
            if (isSingleChoice)
                attribute = intArrayOf(android.R.attr.listChoiceIndicatorSingle)
            else
                attribute = intArrayOf(android.R.attr.listChoiceIndicatorMultiple)
            // Clearing the built-in button drawable keeps a second indicator from being drawn
            // beside the compound drawable added below.
            customView.setButtonDrawable(android.R.color.transparent)
            customView.setButtonDrawable(null)
            val typedArray = context.theme.obtainStyledAttributes(attribute)
            val drawable = typedArray.getDrawable(0)
            // Only one attribute is requested, so index 0 is the only slot read before recycling.
            // The drawable may be null if the theme defines none, and then no end indicator is
            // shown.
            typedArray.recycle()
            drawable?.let{
                // setCompoundDrawables draws with the drawable's own bounds, so without these 60
                // by 60 pixel bounds the indicator would have zero size.
                drawable.setBounds(0, 0, 60, 60)
            }
            customView.setCompoundDrawables(
                null,
                null,
                drawable,
                null
            )
            customView.typeface = ResourcesCompat.getFont(context, R.font.iransansmobile)
        }


        /**
         * Adds one CheckBox per filter in the group. Each box adds or removes its own filter name
         * in the group's saved set, so several names can be selected at once.
         */
        fun addCheckBoxes(filterGroup: ZooketFilterGroup) {
            filterGroup.filters.forEach { filter ->
                val checkBox = CheckBox(context)
                checkBox.text = filter.translation
                checkBox.scaleX = 0.9f
                checkBox.scaleY = 0.9f
                // Marks the filter enabled exactly when its name is in the saved set for this group.
                filter.enabled = false
                selectedFilterList.filter { filterGroup.name == it.key }
                    .forEach { selectedFilterName ->
                        selectedFilterName.value.forEach {
                            if (filter.name == it) {
                                filter.enabled = true
                            }
                        }
                    }
                // The checked state is applied before the listener is attached, so restoring a
                // saved choice neither writes back nor logs an event.
                checkBox.isChecked = filter.enabled
                setupCheckIndicator(checkBox, false)
                filtersLayout.addView(checkBox)
                checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked){
                        val selectedFilter = selectedFilterList[filterGroup.name]
                        // If the group has no set yet, a new set holding just this name is stored.
                        // Otherwise the name is added to the existing set, where a duplicate
                        // changes nothing.
                        selectedFilter?.add(filter.name) ?: selectedFilterList.put(
                            filterGroup.name,
                            HashSet<String>().apply { add(filter.name) })
                        // The event is supplied through an EventCreator callback and names the
                        // tapped filter and the restaurant vendor code from orderManager.
                        analyticsHelper.logKeplerEvent("filter", object :AnalyticsHelper.EventCreator{
                            override fun createEvent(): KeplerEvent {
                                return KeplerEvent("zooket_filters", orderManager.restaurant.vendorCode,KeplerEvent.StringDetail(filter.name), "click", "-1", -1, "check")
                            }
                        })
                    }else{
                        // Unchecking only removes the name, so the group keeps an entry that may
                        // now be an empty set. A group with no entry is left untouched.
                        selectedFilterList[filterGroup.name]?.remove(filter.name)
                        analyticsHelper.logKeplerEvent("filter", object :AnalyticsHelper.EventCreator{
                            override fun createEvent(): KeplerEvent {
                                return KeplerEvent("zooket_filters", orderManager.restaurant.vendorCode,KeplerEvent.StringDetail(filter.name), "click", "-1", -1, "remove")
                            }
                        })
                    }
                }
            }
        }

        fun bindFilterList(pos: Int) {
            // Recycled holders still contain the previous row's option views, so they are removed
            // first. Without this, options from earlier groups would pile up in the row.
            filtersLayout.removeAllViews()
            titleView.text = filterList[pos].translation
            if (filterList[pos].multiple_choice)
                addCheckBoxes(filterList[pos])
            else
                addRadioButtons(filterList[pos])
        }

        fun bindSortList(position: Int) {
            filtersLayout.removeAllViews()
            titleView.text = context.getString(R.string.sorting)
            addSortRadioButtons(filterList[position])
        }

        /**
         * Builds a single-choice group whose buttons get ids 1 to n in filter order. The ids only
         * need to be unique within this RadioGroup, so every row reuses the same numbers.
         */
        fun addRadioButtons(filterGroup: ZooketFilterGroup) {
            val radioGroup = RadioGroup(context)
            radioGroup.gravity = Gravity.RIGHT
            var id = 1
            filterGroup.filters.forEach { filter ->
                val radioButton = ToggleableRadioButton(context)
                radioButton.text = filter.translation
                radioButton.id = id++
                radioButton.scaleX = 0.9f
                radioButton.scaleY = 0.9f
                filter.enabled = false
                selectedFilterList.filter { filterGroup.name == it.key }
                    .forEach { selectedFilterName ->
                        selectedFilterName.value.forEach {
                            if (filter.name == it) {
                                filter.enabled = true
                            }
                        }
                    }
                setupCheckIndicator(radioButton, true)
                radioGroup.addView(radioButton)
                // The saved option is checked before the group listener is set below, so restoring
                // it neither overwrites the selection nor logs an event.
                if (filter.enabled) {
                    radioButton.isChecked = true
                    radioGroup.check(radioButton.id)
                }
            }
            radioGroup.setOnCheckedChangeListener { group, checkedId ->
                if (checkedId < 0) {
                    selectedFilterList[filterGroup.name] = HashSet<String>()
                    return@setOnCheckedChangeListener
                }
                // Button ids start at 1, so the filter index is the id minus one
                val checkedFilter = filterGroup.filters[checkedId - 1]
                // Single choice replaces the whole set. For example, with filters [a, b, c],
                // checking id 2 maps to index 1 and stores {b}, dropping any name saved earlier.
                selectedFilterList[filterGroup.name] =
                    HashSet<String>().apply { add(checkedFilter.name) }
                analyticsHelper.logKeplerEvent("filter", object :AnalyticsHelper.EventCreator{
                    override fun createEvent(): KeplerEvent {
                        return KeplerEvent("zooket_filters", orderManager.restaurant.vendorCode,KeplerEvent.StringDetail(checkedFilter.name), "click", "-1", -1, "check")
                    }
                })
            }

            filtersLayout.addView(radioGroup)
        }

        /**
         * Unlike addRadioButtons, this sets the listener on each button rather than on the group,
         * and it reads the saved choice from selectedSortId instead of selectedFilterList.
         */
        fun addSortRadioButtons(filterGroup: ZooketFilterGroup) {
            val radioGroup = RadioGroup(context)
            radioGroup.gravity = Gravity.RIGHT
            var id = 1
            filterGroup.filters.forEach { filter ->
                val radioButton = RadioButton(context)
                radioButton.text = filter.translation
                radioButton.scaleX = 0.9f
                radioButton.scaleY = 0.9f
                radioButton.id = id++
                filter.enabled = filter.name == selectedSortId
                setupCheckIndicator(radioButton, true)
                radioGroup.addView(radioButton)
                if (filter.enabled) {
                    radioButton.isChecked = true
                    radioGroup.check(radioButton.id)
                }
                // This listener is attached after the saved option is checked, so restoring it
                // neither changes selectedSortId nor logs a "sort" event.
                radioButton.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked){
                        // When another button is picked, the group unchecks the old one and fires
                        // its listener with false. That call is ignored, so selectedSortId only
                        // changes to the newly checked name.
                        selectedSortId = filter.name
                        analyticsHelper.logKeplerEvent("sort", object :AnalyticsHelper.EventCreator{
                            override fun createEvent(): KeplerEvent {
                                return KeplerEvent("zooket_filters", orderManager.restaurant.vendorCode,KeplerEvent.StringDetail(filter.name), "click", "-1", -1, "check")
                            }
                        })
                    }
                }
            }
            // Each row holds one RadioGroup, which allows only one sort option to be checked
            // within that row.
            filtersLayout.addView(radioGroup)
        }
    }
}
