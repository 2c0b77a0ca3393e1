/*
 * Pairs the category list with the filter setup in one object.
 */
package com.syvarex.android.model

data class VendorListFilterCategory(
        val categories : VendorListCategory,
        val filters : VendorListFilter
)
