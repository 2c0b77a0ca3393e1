/*
 * Filter setup: a list of sections plus a nullable top section.
 */
package com.syvarex.android.model

data class VendorListFilter(
        val sections: ArrayList<VendorFilterSectionSection>,
        val top: VendorFilterSectionTop?

)
