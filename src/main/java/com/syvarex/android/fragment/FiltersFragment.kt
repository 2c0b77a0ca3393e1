/*
 * Runs a bottom-sheet filter panel that keeps three views of the same filter state in step: a
 * per-kind map of selected filters, an ordered map of chip states for the horizontal tag strip,
 * and the section list shown in the expanded sheet. Toggles in the section list update both maps
 * and post a copy of the selection to the injected LiveData. That LiveData's observer copies it
 * back and refreshes the tags, while toggles on a tag also submit at once. The attached context
 * must implement FilterFragmentController, which supplies the sliding panel and overlay. setData
 * loads a category and rebuilds all state, and close reloads the last category before collapsing.
 */
package com.syvarex.android.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.syvarex.android.R
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.interfaces.FilterFragmentController
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.model.SearchResultParent
import com.syvarex.android.model.VendorFilter
import com.syvarex.android.model.VendorFilterSection
import com.syvarex.android.model.VendorListFilterCategory
import com.syvarex.android.vendorlist.adapter.FilterTagAdapter
import com.syvarex.android.vendorlist.adapter.VendorFilterAdapter
import com.syvarex.android.view.FixedSlidingUpPanelLayout
import com.syvarex.android.viewmodel.VendorMenuSearchFragmentViewModel
import kotlinx.android.synthetic.main.fragment_filters.*
import javax.inject.Inject

class FiltersFragment : BaseFragment() {
    /**
     * Selection store shared with other components; this fragment both posts to it and mirrors it
     * into selectedFilters.
     */
    @Inject
    lateinit var selectedFiltersObservable: MutableLiveData<HashMap<String, ArrayList<VendorFilter>>>
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var filterCategory: VendorListFilterCategory? = null
    private var filterAdapter: VendorFilterAdapter? = null
    private var tagAdapter: FilterTagAdapter? = null
    private var filterFragmentController: FilterFragmentController? = null
    /**
     * Keyed by item.kind, with a null kind stored under the empty string; the adapters hold this
     * exact map, so it is only cleared and refilled, never reassigned.
     */
    private val selectedFilters = HashMap<String, ArrayList<VendorFilter>>()
    /**
     * Insertion order drives chip order: a checked item is removed and reinserted, so the newest
     * selection is always last.
     */
    private val filterStates = LinkedHashMap<VendorFilter, Boolean>()

    private val searchResults = ArrayList<SearchResultParent>()
    private val filterSections = ArrayList<VendorFilterSection>()

    /**
     * Checking adds the item under its kind, and a single-choice item first empties that kind's
     * list. For example, with ["sort"]=[A], checking single-choice B gives ["sort"]=[B].
     * Unchecking removes it, and a top-section item keeps a false chip while others lose theirs.
     */
    fun updateFilterSelection(item: VendorFilter, isCheck: Boolean) {
        val kind = item.kind ?: ""
        if (isCheck) {
            if (!selectedFilters.containsKey(kind)) {
                selectedFilters[kind] = ArrayList()
            }
            if (item.single_choice == true) {
                selectedFilters[kind]?.clear()
                filterAdapter?.notifySingleChoiceItemSelected(item)
            }
            if (selectedFilters[kind]?.contains(item) == false) selectedFilters[kind]?.add(item)
            // Removing before putting moves an existing key to the end of the LinkedHashMap; a
            // plain put would keep its old position.
            filterStates.remove(item)
            filterStates[item] = true
        } else {
            if (selectedFilters.containsKey(kind)) {
                selectedFilters[kind]?.remove(item)
            }
            if (item.fromTopSection) {
                filterStates[item] = false
            } else {
                filterStates.remove(item)
            }
        }
    }

    /**
     * Handles toggles from the section list and skips items without a kind. It posts a copy so
     * observers never share the mutable map; postValue delivers later, and the observer then
     * refills selectedFilters with the same content.
     */
    private inner class FilterToggleListener : Function2<VendorFilter, Boolean, Unit> {
        override fun invoke(item: VendorFilter, isCheck: Boolean) {
            if (item.kind == null) return
            updateFilterSelection(item, isCheck)
            selectedFiltersObservable.postValue(HashMap(selectedFilters))
        }
    }

    /**
     * Tag toggles reuse the section-list path and then submit immediately, since chips are used
     * while the sheet is collapsed.
     */
    private inner class TagToggleListener : Function2<VendorFilter, Boolean, Unit> {
        override fun invoke(item: VendorFilter, isCheck: Boolean) {
            filterChangeListener.invoke(item, isCheck)
            // Apply filters
            filterFragmentController?.submitFilters(selectedFilters)
        }
    }

    /**
     * Declared after the inner classes because it instantiates FilterToggleListener; the same
     * instance is handed to both adapters.
     */
    private val filterChangeListener: Function2<VendorFilter, Boolean, Unit> = FilterToggleListener()

    object CloseEventCreator : AnalyticsHelper.EventCreator {
        override fun createEvent(): KeplerEvent {
            return KeplerEvent(
                "restaurant_list",
                "close",
                KeplerEvent.NoDetail(),
                "click",
                "-1",
                -1
            )
        }
    }

    override fun getPageTitle(): String = ""

    override fun initializeUiComponent() {
        super.initializeUiComponent()
        panel?.setTouchEnabled(false) // only expand/hide when clicking on title
        panel?.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
            override fun onPanelSlide(panel: View, slideOffset: Float) {}
            override fun onPanelStateChanged(
                panel: View,
                previousState: SlidingUpPanelLayout.PanelState,
                newState: SlidingUpPanelLayout.PanelState
            ) {
                // when panel starts closing show selected filters and hide the title
                if (newState == SlidingUpPanelLayout.PanelState.DRAGGING &&
                    previousState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    lytSelectedFilters.visibility = View.VISIBLE
                    lytFiltersTitle.visibility = View.GONE
                    // Moves the overlay 2000 pixels down so it stops covering the list while the
                    // sheet closes; the opening branch resets it to 0.
                    filterFragmentController?.overlayLayout?.translationY = 2000.0F
                }
                // when panel starts opening show the title and hide selected filters
                if (newState == SlidingUpPanelLayout.PanelState.DRAGGING &&
                    previousState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    lytSelectedFilters.visibility = View.GONE
                    lytFiltersTitle.visibility = View.VISIBLE
                    filterFragmentController?.overlayLayout?.translationY = 0.0F
                }
            }
        })
        // expand bottom sheet when user clicks on title
        lytAllFilters?.setOnClickListener { expandBottomSheet() }
        // close bottom sheet when user clicks on close button
        imgClose?.setOnClickListener { close() }
        // close bottom sheet when user clicks on overlay
        filterFragmentController?.overlayLayout?.setOnClickListener { close() }
        // clear all filters when user clicks on reset button
        lytClearFilters?.setOnClickListener {
            selectedFilters.clear()
            filterFragmentController?.submitFilters(selectedFilters)
            collapseBottomSheet()
        }
        // apply filters when user clicks on submit button
        lytSubmitFilters?.setOnClickListener {
            filterFragmentController?.submitFilters(selectedFilters)
            collapseBottomSheet()
        }

        // Seeds the local map before the adapters below are built, so they start from the last
        // posted selection.
        selectedFiltersObservable.value?.let {
            selectedFilters.clear()
            selectedFilters.putAll(it)
        }

        rcSelectedFilters?.also {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
            // The tag adapter reads filterStates by reference, so later changes show after a
            // notify call.
            tagAdapter = FilterTagAdapter(it.context, filterStates, TagToggleListener())
            it.adapter = tagAdapter
        }

        rclFilters?.also {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)

            filterAdapter = VendorFilterAdapter(
                it.context,
                filterSections,
                selectedFilters,
                filterChangeListener
            )
            it.adapter = filterAdapter
        }
    }

    override fun initializeViewModel() {
        ViewModelProvider(this, viewModelFactory).get(VendorMenuSearchFragmentViewModel::class.java)
    }

    override fun observe() {
        // Bound to this fragment's lifecycle; each posted map replaces the local selection, and
        // the tag strip is redrawn.
        selectedFiltersObservable.observe(this, Observer {
            selectedFilters.clear()
            selectedFilters.putAll(it)
            tagAdapter?.notifyDataSetChanged()
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the context is not a controller, the field stays null and every panel, overlay and
        // submit call is skipped through safe calls.
        if (context is FilterFragmentController) {
            filterFragmentController = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_filters, container, false)
    }

    fun collapseBottomSheet() {
        // Sets the state only when it differs, so repeated calls do not restart the panel
        // transition.
        if (panel?.panelState != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            panel?.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        }
    }

    fun expandBottomSheet() {
        if (panel?.panelState != SlidingUpPanelLayout.PanelState.EXPANDED) {
            panel?.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
        }
    }

    /**
     * Read through the controller on each access; it is null until onAttach finds a controller.
     */
    val panel: FixedSlidingUpPanelLayout?
        get() = filterFragmentController?.slidingUpPanel

    fun close() {
        // Logs the close, then rebuilds state from the stored category, so toggles not yet
        // reflected in the items' selected flags are dropped.
        analyticsHelper.logKeplerEvent("filters", CloseEventCreator)
        filterCategory?.let {
            setData(it)
        }
        collapseBottomSheet()
    }

    fun scrollToStart() {
        // Needs the adapter set in initializeUiComponent. Scrolls to the last position, where the
        // newest chip sits; with 5 chips it targets position 4, and with 0 it does nothing.
        val count = rcSelectedFilters.adapter!!.itemCount
        if (count > 0) rcSelectedFilters.smoothScrollToPosition(count - 1)
    }

    /**
     * Rebuilds sections and chip states from scratch. Top-section items always get a chip, false
     * when unselected. Each item is then replayed through updateFilterSelection, so selected items
     * move to the end of filterStates. selectedFilters is not cleared; it is only adjusted item by
     * item.
     */
    fun setData(filterCategory: VendorListFilterCategory) {
        this.filterCategory = filterCategory
        filterSections.clear()
        searchResults.clear()
        filterStates.clear()
        // mark items from top group and add them to the filter states
        for (item in filterCategory.filters.top?.data ?: ArrayList()) {
            item.fromTopSection = true
            filterStates[item] = item.selected
        }
        // add filter list
        this.filterCategory?.filters?.top?.let {
            filterSections.add(it)
        }
        this.filterCategory?.filters?.sections?.let {
            filterSections.addAll(it)
        }
        // Pre-select user selected filters
        for (section in filterSections) {
            for (item in section.data) {
                updateFilterSelection(item, item.selected)
            }
        }
        // notify adapters
        filterAdapter?.notifyDataSetChanged()
        tagAdapter?.notifyDataSetChanged()
        // scroll selected items to the start
        rcSelectedFilters.post { scrollToStart() }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Uses an empty Bundle because the data arrives later through setData rather than as
         * arguments.
         */
        fun newInstance() =
            FiltersFragment().apply {
                arguments = Bundle()
            }
    }
}
