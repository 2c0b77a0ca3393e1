package com.syvarex.android.api.response

import com.google.gson.annotations.SerializedName

class InitialStatus(
    // is there any new update
    val new_update: Boolean,
    // If this update is forced
    val forced_update: Boolean,
    // Check If user is login or not
    val isUserLoggedIn: Boolean,
    // check for system analyze mode
    val PSAMode: Boolean,
    // system analyze home address
    val PSAHome: String? = null,
    // plain message that will show on update dialog
    val updateMessage: String? = null,
    // to return old (web) login system or the new oauth2 system
    @SerializedName("oauth2_status")
    val oAuthStatus: OAuthStatus?
)
