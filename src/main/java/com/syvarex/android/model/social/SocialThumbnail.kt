/*
 * Gson-mapped thumbnail whose JSON key "mimetype" fills mimeType.
 */
package com.syvarex.android.model.social

import com.google.gson.annotations.SerializedName

data class SocialThumbnail(
        var name:String,
        var path:String,
        @SerializedName("mimetype") var mimeType:String
)
