/*
 * Pairs a vendor's pictures with its most popular reviews.
 */
package com.syvarex.android.model.social

import java.util.ArrayList

data class SocialVendorDetails(
    val pictures: ArrayList<SocialPicture>,
    val mostPopularReviews: ArrayList<SocialReview>,
)
