/*
 * Gson model whose attachmentId is read from the JSON "_id" field.
 */
package com.syvarex.android.model.social

import com.google.gson.annotations.SerializedName

data class VendorAttachment(
    @SerializedName("_id")
    val attachmentId: String
)
