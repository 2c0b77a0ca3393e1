/*
 * Holds a follow reply's code and message with the returned social user.
 */
package com.syvarex.android.api.social.response

import com.syvarex.android.model.social.SocialUser

data class SocialAddFollowing(val code : Int, val message : String , val user :SocialUser)
