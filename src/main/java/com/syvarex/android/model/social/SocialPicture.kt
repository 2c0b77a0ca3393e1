/*
 * Holds a Gson-deserialized item with an id, files, a user, optional counters and timestamps.
 */
package com.syvarex.android.model.social

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class SocialPicture(
        val _id:String,
        val files:ArrayList<SocialFile>,
        @SerializedName("vendor_slug") val vendorCode:String?,
        val user:SocialUser,
        val counters:SocialCLVCounters?,
        val timestamp:Long?,
        val created_at:String?
)
