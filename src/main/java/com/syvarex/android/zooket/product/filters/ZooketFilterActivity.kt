/*
 * Shows a list of filter groups or sort options for a product listing and returns the user's
 * choice to the calling activity. A caller launches it through starter for a result, passing the
 * list type, the groups, the current selections and the current sort as intent extras.
 * checkPassedData reads the type, selections and sort, and onCreate calls loadFilterGroups and
 * then setupViews, which builds a ZooketFilterAdapter from that state and wires the apply and
 * delete buttons. Both buttons end in submitResult, which reads the adapter's selections and
 * returns either the filter map or the sort id, depending on the list type. Analytics events are
 * logged for apply, delete and back.
 */
package com.syvarex.android.zooket.product.filters

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R
import com.syvarex.android.activity.BaseActivity
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.util.toGone
import com.syvarex.android.util.toVisible
import com.syvarex.android.zooket.ZooketRepository
import com.syvarex.android.zooket.model.ZooketFilterGroup
import kotlinx.android.synthetic.main.activity_zooket_filter.*
import javax.inject.Inject

class ZooketFilterActivity : BaseActivity() {

    /**
     * Holds filterListType (1) or sortListType (2). It decides which extra submitResult writes and
     * whether the delete button is shown.
     */
    private var listType: Int = 0
    private var filterList = ArrayList<ZooketFilterGroup>()
    /**
     * Maps a group name to the set of selected filter names in that group. It is handed to the
     * adapter, and the delete button removes names from it.
     */
    private var selectedFilterList = HashMap<String, HashSet<String>>()
    private var selectedSort = ""

    @Inject
    lateinit var orderManager: ObservableOrderManager

    @Inject
    lateinit var zooketRepository: ZooketRepository

    /**
     * Set by setupViews to "sort" or "filter" and sent as paramAction with every analytics event
     * this activity logs.
     */
    var keplerRelateInfo = ""


    override fun getPageTitle(): String {
        return getString(R.string.filter)
    }

    override fun getToolbarColor(): Int {
        return ContextCompat.getColor(this, R.color.colorPrimary)
    }

    override fun getToolbarTitleColor(): Int {
        return Color.WHITE
    }

    override fun getNavigationImageResource(): Int {
        return R.drawable.svg_back_white
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zooket_filter)

        loadFilterGroups()
        setupViews()
    }

    override fun checkPassedData() {
        super.checkPassedData()
        intent?.run {
            // A missing type extra falls back to the filter list.
            listType = getIntExtra(EXT_LIST_TYPE, filterListType)
            selectedFilterList = getSerializableExtra(EXT_SELECTED_FILTERS) as HashMap<String, HashSet<String>>
            // A missing sort extra becomes an empty string.
            selectedSort = getStringExtra(EXT_SELECTED_SORT) ?: ""
        }
    }

    /**
     * Must run before setupViews, because setupViews decides from filterList whether to create the
     * adapter.
     */
    fun loadFilterGroups() {
        intent.run {
            filterList = getSerializableExtra(EXT_FILTERS_DATA_LIST) as ArrayList<ZooketFilterGroup>
        }
    }

    /**
     * Logs the "back" event for the current mode after the base class handles the finish.
     */
    override fun finishWithAnimation() {
        super.finishWithAnimation()
        analyticsHelper.logKeplerEvent("back") {
            KeplerEvent(
                    "zooket_filters",
                    zooketRepository.orderManager.restaurant.vendorCode,
                    KeplerEvent.VendorDetail(zooketRepository.orderManager.restaurant),
                    "click",
                    paramAction = keplerRelateInfo
            )
        }
    }

    fun submitResult() {
        // The adapter exists only when filterList was non-empty, so an empty group list always
        // ends in RESULT_CANCELED.
        val adapter = act_zooketfilter_rcFilterList.adapter as? ZooketFilterAdapter ?: run {
            // With no groups there is no adapter and nothing to return.
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        val selectedSortId = adapter.selectedSortId
        val selectedFilterList = adapter.selectedFilterList

        val data = Intent()
        // For example, listType 2 returns selectedSortId under EXT_LIST_TYPE_SORT, and listType 1
        // returns the filter map under EXT_LIST_TYPE_FILTER. Any other value cancels without data.
        when (listType) {
            filterListType -> {
                data.putExtra(EXT_LIST_TYPE_FILTER, selectedFilterList)
                setResult(RESULT_OK, data)
            }
            sortListType -> {
                data.putExtra(EXT_LIST_TYPE_SORT, selectedSortId)
                setResult(RESULT_OK, data)
            }
            else -> {
                setResult(RESULT_CANCELED)
            }
        }

        finish()
    }

    fun setupViews() {
        // With no groups, the list stays without an adapter or layout manager, but the buttons are
        // still wired below.
        if (!filterList.isEmpty()) {
            act_zooketfilter_rcFilterList.adapter = ZooketFilterAdapter(
                    this,
                    filterList,
                    listType,
                    selectedFilterList,
                    selectedSort,
                    analyticsHelper,
                    orderManager
            )
            act_zooketfilter_rcFilterList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            act_zooketfilter_rcFilterList.addItemDecoration(DividerItemDecoration(this, RecyclerView.VERTICAL))
        }

        // Apply logs the "next" event and then returns the adapter's current selections.
        act_zooketfilter_btnApplyFilter.setOnClickListener {
            analyticsHelper.logKeplerEvent("next") {
                KeplerEvent(
                        "zooket_filters",
                        zooketRepository.orderManager.restaurant.vendorCode,
                        KeplerEvent.VendorDetail(zooketRepository.orderManager.restaurant),
                        "click",
                        paramAction = keplerRelateInfo
                )
            }
            submitResult()
        }

        act_zooketfilter_btnDeleteFilters.setOnClickListener {
            analyticsHelper.logKeplerEvent("delete") {
                KeplerEvent(
                        "zooket_filters",
                        zooketRepository.orderManager.restaurant.vendorCode,
                        KeplerEvent.VendorDetail(zooketRepository.orderManager.restaurant),
                        "click",
                        paramAction = keplerRelateInfo
                )
            }
            //clear all filters from list
            for (group in filterList) {
                // Groups without an entry in the map are skipped. For example, {"brand":
                // {"A","B","X"}} and a brand group with filters A and B leaves {"brand": {"X"}}.
                // The key stays even when its set becomes empty.
                selectedFilterList[group.name]?.run {
                    for (filter in group.filters) {
                        remove(filter.name)
                    }
                }
            }

            submitResult()
        }

        // Sort mode retitles the page and hides delete. Every other type keeps the filter title
        // and shows the delete button.
        when (listType) {
            sortListType -> {
                pageTitle = getString(R.string.sorting)
                act_zooketfilter_btnDeleteFilters.toGone()

                keplerRelateInfo = "sort"
            }

            else -> {
                act_zooketfilter_btnDeleteFilters.toVisible()

                keplerRelateInfo = "filter"
            }
        }
    }

    companion object {
        val filterListType = 1
        val sortListType = 2

        val EXT_LIST_TYPE = "ext_list_type"
        val EXT_LIST_TYPE_FILTER = "ext_list_type_filter"
        val EXT_LIST_TYPE_SORT = "ext_list_type_sort"
        val EXT_SELECTED_SORT = "ext_selected_sort"
        val EXT_SELECTED_FILTERS = "ext_selected_filters"
        val EXT_FILTERS_DATA_LIST = "ext_filters_data_list"

        /**
         * The defaults start the screen with no selected filters and no sort. requestCode lets the
         * caller match the returned result in its result callback.
         */
        fun starter(activity: Activity,
                    listType: Int,
                    filterList: ArrayList<ZooketFilterGroup>,
                    selectedFilters: HashMap<String, HashSet<String>> = HashMap(),
                    sortParams: String = "",
                    requestCode: Int
        ) {
            // The extra keys here match the ones read in checkPassedData and loadFilterGroups.
            val extras = Bundle().apply {
                putInt(EXT_LIST_TYPE, listType)
                putSerializable(EXT_FILTERS_DATA_LIST, filterList)
                putSerializable(EXT_SELECTED_FILTERS, selectedFilters)
                putString(EXT_SELECTED_SORT, sortParams)
            }
            IntentHelper.startActivityForResult(activity, ZooketFilterActivity::class.java, requestCode, extras)
        }

    }
}
