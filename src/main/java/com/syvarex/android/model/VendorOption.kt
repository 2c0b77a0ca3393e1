/*
 * An option entry with mutable title, drawable resource id and optional click callback.
 */
package com.syvarex.android.model

import androidx.annotation.DrawableRes

class VendorOption(
    var title: String,
    @DrawableRes
    var imageRes: Int,
    val onClick: (() -> Unit)? = null
) {
}
