/*
 * Picture record for a vendor; property names serve as JSON keys unchanged, since none carry
 * @SerializedName.
 */
package com.syvarex.android.api.social.response

import com.syvarex.android.model.social.Counters

import java.util.ArrayList

data class SocialVendorPictureResponse(
    val _id: String,
    val files: ArrayList<SocialFileId>,
    val vendor_slug: String,
    val counters: Counters,
    val created_at: String
)
