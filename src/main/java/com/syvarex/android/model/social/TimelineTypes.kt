/*
 * Integer codes 1 to 8 for kinds of timeline entries, held as compile-time constants in a
 * companion object so they are read as TimelineTypes.TIMELINE_REVIEW without an instance.
 */
package com.syvarex.android.model.social

class TimelineTypes{

    companion object {
        const val TIMELINE_REVIEW = 1
        const val TIMELINE_GALLERY = 2
        const val TIMELINE_PICTURE = 3
        const val TIMELINE_COMMENT = 4
        const val TIMELINE_CHECKED_IN = 5
        const val TIMELINE_ADD_FOLLOWER = 6
        const val TIMELINE_ADD_FOLLOWING = 7
        const val TIMELINE_REVIEW_EDITED = 8
    }
}
