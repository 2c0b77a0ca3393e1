/*
 * Carries the numeric code and message returned for a picture like.
 */
package com.syvarex.android.api.social.response

data class PictureLikeResponse
    (val code : Int ,  val message : String )
