/*
 * Request body for rating a vendor: a required integer rate plus text and attachments.
 */
package com.syvarex.android.api.social.request

data class SocialVendorRateRequest(
    val title: String = "",
    val body: String = "",
    val rate: Int,
    val attachments: ArrayList<String> = arrayListOf()
)
