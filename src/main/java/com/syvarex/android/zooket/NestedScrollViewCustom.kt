/*
 * Helpers for a nested scroll view that hosts lists: they decide whether a RecyclerView, a
 * ThreeStateRecyclerView or a NestedScrollView2 has reached its top or bottom, and they trim
 * downward scroll steps. The two isRvScrolledTo dispatchers send ThreeStateRecyclerView targets
 * and plain RecyclerView targets to separate checks. The bottom checks compare the last item's
 * bottom edge with a limit: this view's height, minus the height of its first child's first child,
 * plus scrollY. The list checks cast the layout manager to LinearLayoutManager. The bottom checks
 * and getScrollDy also expect this view's first child to be a ViewGroup with at least one child.
 */
package com.syvarex.android.zooket

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.view.NestedScrollView2
import com.syvarex.android.view.ThreeStateRecyclerView

internal open class NestedScrollViewCustom @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : NestedScrollView2(context, attrs, defStyleAttr) {
    fun isRecyclerViewAtTop(mRecyclerView: RecyclerView): Boolean {
        val layoutManager = mRecyclerView.layoutManager as LinearLayoutManager
        val position = layoutManager.findFirstVisibleItemPosition()
        if (position == 0)
            // The list counts as at the top only when item 0 is the first visible item and its top
            // edge is 0. Elvis binds tighter than ==, so a view that is not found counts as top 0.
            return layoutManager.findViewByPosition(0)?.top ?: 0 == 0
        return false
    }

    fun isThreeStateRvAtBottom(rv: ThreeStateRecyclerView): Boolean {
        val count = rv.adapter.itemCount
        val lastItem = count - 1
        // An empty adapter counts as being at the bottom.
        if (lastItem == -1) return true
        val layoutManager = rv.recyclerView.layoutManager as LinearLayoutManager
        return if (layoutManager.findLastCompletelyVisibleItemPosition() == lastItem) {
            val bottom = layoutManager.findViewByPosition(lastItem)?.bottom ?: 0
            val availableHeight = this.bottom - this.top
            val containerHeight = (getChildAt(0) as ViewGroup).getChildAt(0).height
            // Example: a view height of 1000, an inner child of 300 and a scrollY of 100 give a
            // limit of 800. A last item ending at 780 is at the bottom; one ending at 820 is not.
            bottom <= availableHeight - containerHeight + scrollY
        } else false
    }

    /**
     * Same test as isRecyclerViewAtTop, applied to the RecyclerView inside the
     * ThreeStateRecyclerView.
     */
    fun isThreeStateRvAtTop(rv: ThreeStateRecyclerView): Boolean {
        val mRecyclerView = rv.recyclerView
        val layoutManager = mRecyclerView.layoutManager as LinearLayoutManager
        val position = layoutManager.findFirstVisibleItemPosition()
        if (position == 0)
            return layoutManager.findViewByPosition(0)?.top ?: 0 == 0
        return false
    }

    // Limits a downward scroll once the last item of a ThreeStateRecyclerView is fully visible.
    fun getScrollDy(target: View, dy: Int): Int {
        // Upward or zero steps pass through unchanged, and so do downward steps for any target
        // that is not a ThreeStateRecyclerView.
        if (dy <= 0) return dy
        return if (target is ThreeStateRecyclerView) {
            val bottom = target.adapter.itemCount - 1
            if (bottom == -1) return 0
            val layoutManager = target.recyclerView.layoutManager as LinearLayoutManager
            if (layoutManager.findLastCompletelyVisibleItemPosition() == bottom) {
                val top = layoutManager.findViewByPosition(bottom)?.bottom ?: run {
                    val availableHeight = this.bottom - this.top
                    val containerHeight = (getChildAt(0) as ViewGroup).getChildAt(0).height
                    0 - (availableHeight - containerHeight + scrollY)
                }
                // While the last item is fully visible, a step larger than its bottom edge is cut
                // to that edge. For example, dy 50 with a bottom of 30 returns 30.
                if (dy > top) {
                    return layoutManager.findViewByPosition(bottom)?.bottom ?: 0
                }
            }
            val availableHeight = this.bottom - this.top
            val containerHeight = (getChildAt(0) as ViewGroup).getChildAt(0).height
            (availableHeight - containerHeight + scrollY)
            dy
        } else dy
    }

    fun hideKeyboard() {
        // If the service is not an InputMethodManager, nothing is hidden.
        val inputMethodManager: InputMethodManager? = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * canScrollVertically(1) is false once no further downward scroll is possible; the -1 variant
     * below checks upward.
     */
    fun isNsvScrolledToBottom(nsv: NestedScrollView2) = !nsv.canScrollVertically(1)

    fun isNsvScrolledToTop(nsv: NestedScrollView2) = !nsv.canScrollVertically(-1)

    /**
     * Views that are neither kind of list report false.
     */
    fun isRvScrolledToBottom(target: View) = when {
        target is ThreeStateRecyclerView -> isThreeStateRvAtBottom(target)
        target is RecyclerView -> isRecyclerViewAtBottom(target)
        else -> false
    }

    fun isRvScrolledToTop(target: View) = when {
        target is ThreeStateRecyclerView -> isThreeStateRvAtTop(target)
        target is RecyclerView -> isRecyclerViewAtTop(target)
        else -> false
    }

    fun isRecyclerViewAtBottom(rv: RecyclerView): Boolean {
        // A null adapter maps to -1 and counts as at the bottom. Otherwise the last index must be
        // fully visible and must end within the same limit used by isThreeStateRvAtBottom.
        val count = rv.adapter?.itemCount ?: -1
        if (count == -1) return true
        val layoutManager = rv.layoutManager as LinearLayoutManager
        return if (layoutManager.findLastCompletelyVisibleItemPosition() == count - 1) {
            val bottom = layoutManager.findViewByPosition(count - 1)?.bottom ?: 0
            val availableHeight = this.bottom - this.top
            val containerHeight = (getChildAt(0) as ViewGroup).getChildAt(0).height
            bottom <= availableHeight - containerHeight + scrollY
        } else false
    }
}
