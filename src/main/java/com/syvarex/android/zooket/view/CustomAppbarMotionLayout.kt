/*
 * Drives this MotionLayout's progress from the scroll offset of its parent AppBarLayout, listening
 * only while attached and only when the direct parent is an AppBarLayout. Each offset becomes a
 * collapse fraction passed to the inherited setProgress, which also forwards it to nested
 * MotionLayout children.
 */
package com.syvarex.android.zooket.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout
import timber.log.Timber

class CustomAppbarMotionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CustomMotionLayout(context, attrs, defStyleAttr), AppBarLayout.OnOffsetChangedListener {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val parent = parent
        if (parent is AppBarLayout) {
            parent.addOnOffsetChangedListener(this)
        }
    }

    override fun onDetachedFromWindow() {
        val parent = parent
        if (parent is AppBarLayout) {
            parent.removeOnOffsetChangedListener(this)
        }
        super.onDetachedFromWindow()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        Timber.d("me onOffsetChanged [%s]", verticalOffset)
        // The offset runs from 0 when expanded down to minus totalScrollRange, so an offset of
        // -150 with a range of 300 gives progress 0.5.
        val offset: Float? = appBarLayout?.totalScrollRange?.let {
            (-verticalOffset).toFloat() / it
        }
        setProgress(offset!!)
    }

}
