/*
 * Host contract for filter screens: an optional sliding panel and overlay, and a callback that
 * takes the chosen filters grouped by key.
 */
package com.syvarex.android.interfaces

import android.view.ViewGroup
import com.syvarex.android.model.VendorFilter
import com.syvarex.android.view.FixedSlidingUpPanelLayout

interface FilterFragmentController {

    val slidingUpPanel: FixedSlidingUpPanelLayout?

    val overlayLayout : ViewGroup?

    fun submitFilters(filters: HashMap<String, ArrayList<VendorFilter>>)
}
