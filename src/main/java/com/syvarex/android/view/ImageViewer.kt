package com.syvarex.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.annotation.IdRes
import kotlin.math.abs

/**
 * Full-screen frame of the image viewer: its first child holds the pages, and an overlay view
 * (toolbar and buttons) can be laid over them. A vertical swipe of the pages by more than a quarter
 * of the height asks the dismiss listener to close the viewer; a shorter one springs back. While an
 * image is zoomed (scale mode) the overlay hides and vertical swipes are left to the image.
 */
class ImageViewer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface DismissListener {
        fun dismiss()
    }

    var overlayView: View? = null
        private set
    private var dismissListener: DismissListener? = null
    private var scaleMode = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var swiping = false

    fun setOverlayView(view: View) {
        overlayView?.let { removeView(it) }
        overlayView = view
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        view.visibility = if (scaleMode) View.GONE else View.VISIBLE
    }

    fun setDismissListener(listener: DismissListener) {
        dismissListener = listener
    }

    fun setScaleMode(scaleMode: Boolean) {
        this.scaleMode = scaleMode
        overlayView?.visibility = if (scaleMode) View.GONE else View.VISIBLE
    }

    /** Sets the click listener of the overlay's view with this id; nothing happens without one. */
    fun setOnClickListener(@IdRes id: Int, listener: View.OnClickListener) {
        overlayView?.findViewById<View>(id)?.setOnClickListener(listener)
    }

    private fun pages(): View? = if (childCount > 0 && getChildAt(0) != overlayView) getChildAt(0) else null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                swiping = false
            }
            MotionEvent.ACTION_MOVE -> checkSwipe(ev)
        }
        return swiping
    }

    private fun checkSwipe(ev: MotionEvent) {
        val dx = ev.x - downX
        val dy = ev.y - downY
        if (!swiping && !scaleMode && ev.pointerCount == 1 && abs(dy) > touchSlop && abs(dy) > abs(dx)) {
            swiping = true
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val pages = pages() ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_MOVE -> {
                checkSwipe(event)
                if (!swiping) return true
                pages.translationY = event.y - downY
                pages.alpha = 1f - minOf(1f, abs(pages.translationY) / height)
                overlayView?.visibility = View.GONE
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (swiping && abs(pages.translationY) > height / 4f && dismissListener != null) {
                    dismissListener?.dismiss()
                } else {
                    pages.animate().translationY(0f).alpha(1f).setDuration(200).start()
                    if (!scaleMode) overlayView?.visibility = View.VISIBLE
                }
                swiping = false
            }
        }
        return true
    }
}
