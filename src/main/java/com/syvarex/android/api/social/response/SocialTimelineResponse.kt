/*
 * Holds a timeline count that defaults to zero, plus a lookup and a timeline list that may each be
 * null.
 */
package com.syvarex.android.api.social.response

import com.syvarex.android.model.social.SocialLookUp
import com.syvarex.android.model.social.SocialTimelineItem

data class SocialTimelineResponse(
        val count: Int = 0,
        val lookup: SocialLookUp?,
        val timelines: ArrayList<SocialTimelineItem>?
)
