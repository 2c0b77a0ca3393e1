package com.syvarex.android.model

import androidx.annotation.IntegerRes

/**
 * onClick defaults to null when the option has no action.
 */
class VendorOption(
    var title: String,
    @IntegerRes
    var imageRes: Int,
    val onClick: (() -> Unit)? = null
) {
}
