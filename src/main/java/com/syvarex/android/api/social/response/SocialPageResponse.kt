/*
 * Holds a count and a list of items of type T for one page.
 */
package com.syvarex.android.api.social.response

data class SocialPageResponse<T>(
        val count : Int,
        val list : ArrayList<T>
)
