/*
 * Gson-mapped vendor details body: a required vendor, plus picture and review lists that may be
 * null, with the reviews read from the "most_popular_reviews" key.
 */
package com.syvarex.android.api.social.response

import com.google.gson.annotations.SerializedName
import com.syvarex.android.model.social.SocialPicture
import com.syvarex.android.model.social.SocialReview
import com.syvarex.android.model.social.SocialVendor

import java.util.ArrayList

data class SocialVendorDetailsResponse(
    val vendor: SocialVendor,
    val pictures: ArrayList<SocialPicture>?,
    @SerializedName("most_popular_reviews")
    val mostPopularReviews: ArrayList<SocialReview>?
)
