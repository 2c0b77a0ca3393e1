/*
 * A titled section of VendorCategory entries with a string value and single_choice flag.
 */
package com.syvarex.android.model

data class VendorCategorySection(
        val image: String?,
        val title: String,
        val value: String,
        val single_choice: Boolean,
        val sub: ArrayList<VendorCategory>
)
