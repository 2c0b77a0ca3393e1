/*
 * Contact details with a required address and a phone that may be null.
 */
package com.syvarex.android.model.social

data class Info(
    val address: String,
    val phone: String?
)
