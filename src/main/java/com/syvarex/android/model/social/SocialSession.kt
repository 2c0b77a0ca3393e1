/*
 * Gson-mapped session: the JSON key "user" fills socialUser, alongside uid and origin id.
 */
package com.syvarex.android.model.social

import com.google.gson.annotations.SerializedName

data class SocialSession(
        @SerializedName("user") val socialUser: SocialUser,
        val uid:String,
        val user_origin_id: Int
)
