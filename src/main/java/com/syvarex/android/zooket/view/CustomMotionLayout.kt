/*
 * Keeps nested MotionLayouts in step: setting progress here sets the same value on each direct
 * child that is itself a MotionLayout, and other children are skipped.
 */
package com.syvarex.android.zooket.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout
import com.syvarex.android.view.ZooketTabItem
import timber.log.Timber

open class CustomMotionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr) {
    override fun setProgress(pos: Float) {
        super.setProgress(pos)
        for (i in 0 until childCount) {
            (getChildAt(i) as? MotionLayout)?.let {
                // The ZooketTabItem check only changes the log message; both kinds of child
                // receive the progress.
                if (it is ZooketTabItem)
                    Timber.d("CustomMotionLayout setProgress [%s]", "ZooketItem")
                else
                    Timber.d("CustomMotionLayout setProgress [%s]", "Customeeee")
                it.setProgress(pos)

            }
        }
    }
}
