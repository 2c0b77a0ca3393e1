/*
 * Data class pairing a status string with a url string, compared by value.
 */
package com.syvarex.android.psa.model

data class UploadImageResponse(val status: String, val url: String)
