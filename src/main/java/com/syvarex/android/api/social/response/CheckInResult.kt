/*
 * Pairs a check-in reply's numeric code with its message text.
 */
package com.syvarex.android.api.social.response

data class CheckInResult(val code : Int , val message: String) {
    companion object {
       val SUCCESSFUL_CHECKIN = 3
        val REMOVED_CHECKIN = 4
    }
}
