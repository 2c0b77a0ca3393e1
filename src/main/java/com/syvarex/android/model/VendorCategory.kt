/*
 * One category option: optional image URL or path, display title and integer value.
 */
package com.syvarex.android.model

data class VendorCategory(
        val image: String?,
        val title: String,
        val value: Int
)
