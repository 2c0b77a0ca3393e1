/*
 * Pairs a social user with string-keyed boolean follow-status flags.
 */
package com.syvarex.android.api.social.response

import com.google.gson.annotations.SerializedName
import com.syvarex.android.model.social.SocialUser

data class SocialGetSocialUserResponse(val user: SocialUser,
                                       @SerializedName("follow_status")
                                       val followStatus : MutableMap<String , Boolean>)
