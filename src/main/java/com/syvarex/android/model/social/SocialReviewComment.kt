/*
 * Comment data with nullable text, mode and user that implements BaseTimelineItem.
 */
package com.syvarex.android.model.social

data class SocialReviewComment(
        val _id:String,
        val text:String?,
        val mode:Int?,
        var user:SocialUser?,
        val timestamp:Long?,
        val counters:SocialCLVCounters
):BaseTimelineItem{
    /**
     * Evaluated on each access and always returns the comment timeline type.
     */
    override val timelineType: Int get() {
        return TimelineTypes.TIMELINE_COMMENT
    }
}
