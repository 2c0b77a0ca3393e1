/*
 * Wraps a single string identifier under the field name _id.
 */
package com.syvarex.android.api.social.response

data class SocialFileId(
        val _id: String
)
