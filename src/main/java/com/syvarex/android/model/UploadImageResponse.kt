/*
 * Holds the status and URL returned for an uploaded image.
 */
package com.syvarex.android.model

data class UploadImageResponse(
    val status: String,
    val url: String
)
