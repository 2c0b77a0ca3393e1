/*
 * Category list: VendorCategorySection entries plus a top-level single_choice flag.
 */
package com.syvarex.android.model

data class VendorListCategory(
        val single_choice: Boolean,
        val data: ArrayList<VendorCategorySection>
)
