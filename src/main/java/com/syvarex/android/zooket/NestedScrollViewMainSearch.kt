/*
 * Nested scroll view that hides the keyboard on every nested pre-scroll and intercepts the child's
 * scroll. At the list bottom it consumes all downward dy; while it can still scroll itself, it
 * moves by getScrollDy and reports dy/3 as consumed, so 30 gives 10.
 */
package com.syvarex.android.zooket

import android.content.Context
import android.util.AttributeSet
import android.view.View

internal open class NestedScrollViewMainSearch @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : NestedScrollViewCustom(context, attrs, defStyleAttr) {
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray?, type: Int) {
        hideKeyboard()
        if (dy > 0 && isRvScrolledToBottom(target)) {
            consumed?.set(1, dy)
        } else if ((dy > 0 && !isNsvScrolledToBottom(this)) || (dy < 0 && !isNsvScrolledToTop(this))) {
            scrollBy(0, getScrollDy(target, dy))
            consumed?.set(1, dy / 3)
        } else super.onNestedPreScroll(target, dx, dy, consumed, type)
    }
}
