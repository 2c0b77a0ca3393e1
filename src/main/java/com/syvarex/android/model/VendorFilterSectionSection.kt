/*
 * A VendorFilterSection whose type is always TYPE_SECTION_FILTER; s and d pass to the base.
 */
package com.syvarex.android.model

data class VendorFilterSectionSection(
        private val s : String,
        private val d: ArrayList<VendorFilter>
) : VendorFilterSection(s, d) {
    override val type: Int
        get() = TYPE_SECTION_FILTER
}
