/*
 * When run, sets the held view enabled again.
 */
package com.syvarex.android.view

import android.view.View

class EnableViewRunnable
    (private val view: View) : Runnable {
    override fun run() {
        view.isEnabled = true
    }
}
