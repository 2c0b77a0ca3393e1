/*
 * Describes a vendor picture in which every field except created_at may be null, and it always
 * reports the picture timeline type.
 */
package com.syvarex.android.model.social

import java.util.ArrayList

data class SocialVendorPicture(
    val _id: String?,
    val name: String?,
    val desc: String?,
    val files: ArrayList<SocialFile>?,
    val vendor_slug: String?,
    val counters: SocialCLVCounters?,
    val created_at: String

) : BaseTimelineItem{
    override val timelineType: Int
        get() =TimelineTypes.TIMELINE_PICTURE
}
