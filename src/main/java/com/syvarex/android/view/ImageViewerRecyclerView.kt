/*
 * A LazyLoaderRecyclerView that logs each touch event offered for interception. It declines to
 * intercept while exactly two pointers are down, so two-finger gestures stay with the child view.
 * All other events go through the parent's interception logic.
 */
package com.syvarex.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.syvarex.android.util.Utils

class ImageViewerRecyclerView : LazyLoaderRecyclerView {
    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        Utils.logMotionEventAction(ev)
        // no interception on double touch!
        if (ev != null && ev.pointerCount == 2) {
            return false
        }
        return super.onInterceptTouchEvent(ev)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
    }


}
