/*
 * Request body for posting vendor photos: a title, a body and a list of file strings.
 */
package com.syvarex.android.api.social.request

data class SocialVendorPhotosRequest(
    val title: String = "",
    val body: String = "",
    val files: ArrayList<String> = arrayListOf()
)
