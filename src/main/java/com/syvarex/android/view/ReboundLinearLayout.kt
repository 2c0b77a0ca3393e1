/*
 * A LinearLayout that shrinks while pressed, driven by a Rebound spring. Touch down sends the
 * spring toward 0.4 and release or cancel sends it back to 0. The listener maps each spring value
 * v to a scale of 1 - 0.5v on both axes. The listener is attached only while the view is in a
 * window.
 */
package com.syvarex.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringSystem

class ReboundLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val springSystem: SpringSystem = SpringSystem.create()
    private var mScaleSpring: Spring? = springSystem.createSpring()
    private val scaleListener = ScaleSpringListener()

    init {
        setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    mScaleSpring?.setEndValue(0.4)
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    mScaleSpring?.setEndValue(0.0)
                }
            }
            // Returning false leaves the touch unconsumed, so clicks and other handlers still
            // receive it.
            false
        }
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mScaleSpring?.addListener(scaleListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mScaleSpring?.removeListener(scaleListener)
    }

    inner class ScaleSpringListener : SimpleSpringListener() {
        override fun onSpringUpdate(spring: Spring?) {
            // For example, v = 0.4 gives a scale of 0.8 (fully pressed) and v = 0 gives 1.0
            // (rest). A null spring is treated as 0.
            val scale = (spring?.currentValue ?: 0.0).let { 1 - (0.5 * it) }.toFloat()
            this@ReboundLinearLayout.scaleX = scale
            this@ReboundLinearLayout.scaleY = scale
        }
    }
}
