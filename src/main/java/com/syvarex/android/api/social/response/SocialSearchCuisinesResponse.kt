/*
 * Pairs a cuisine count with a list of search cuisines.
 */
package com.syvarex.android.api.social.response

import com.syvarex.android.model.social.SocialSearchCuisine

data class SocialSearchCuisinesResponse(
        val count: Int,
        val cuisines : ArrayList<SocialSearchCuisine>
)
