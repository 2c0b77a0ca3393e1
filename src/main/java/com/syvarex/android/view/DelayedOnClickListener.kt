/*
 * Blocks repeated clicks: each click disables the view, runs onSingleClick, then posts
 * EnableViewRunnable to re-enable the view 600 ms later.
 */
package com.syvarex.android.view

import android.os.Handler
import android.view.View

abstract class DelayedOnClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        v.isEnabled = false
        onSingleClick(v)
        Handler().postDelayed(EnableViewRunnable(v), CLICK_INTERVAL)
    }

    abstract fun onSingleClick(v: View)

    companion object {
        val CLICK_INTERVAL: Long = 600
    }
}
