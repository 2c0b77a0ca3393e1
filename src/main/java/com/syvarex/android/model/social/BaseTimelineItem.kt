/*
 * Common contract for timeline items: each exposes an integer type code readable through the
 * interface alone.
 */
package com.syvarex.android.model.social

interface BaseTimelineItem {
    val timelineType: Int
}
