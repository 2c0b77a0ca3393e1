/*
 * Holds one vendor's loaded details: the vendor itself, which may be null, its pictures and its
 * most popular reviews.
 */
package com.syvarex.android.social.vendor

import com.syvarex.android.model.social.SocialPicture
import com.syvarex.android.model.social.SocialReview
import com.syvarex.android.model.social.SocialVendor
import java.util.ArrayList

data class SocialVendorDetailsModel(
    val vendor: SocialVendor?,
    val pictures: ArrayList<SocialPicture>,
    val mostPopularReviews: ArrayList<SocialReview>
)
