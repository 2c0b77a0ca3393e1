/*
 * Pairs a login flag with a social session read from the JSON key session.
 */
package com.syvarex.android.api.social.response

import com.google.gson.annotations.SerializedName
import com.syvarex.android.model.social.SocialSession

data class SocialGetUser(val login : Boolean , @SerializedName("session")
val socialSession : SocialSession)
