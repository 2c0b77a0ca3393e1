/*
 * Groups five nullable string-keyed maps, one each for comments, pictures, reviews, vendors and
 * users.
 */
package com.syvarex.android.model.social

import androidx.collection.ArrayMap

data class SocialLookUp(
        val comments:ArrayMap<String,SocialReviewComment>?,
        val pictures:ArrayMap<String,SocialVendorPicture>?,
        val reviews:ArrayMap<String,SocialReview>?,
        val vendors:ArrayMap<String,SocialVendor>?,
        val users:ArrayMap<String ,SocialUser>?
)
