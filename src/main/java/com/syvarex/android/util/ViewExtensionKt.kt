package com.syvarex.android.util

import android.view.View
import android.widget.EditText

/**
 * This copies the current text into a String that later edits don't change.
 */
fun EditText.content(): String {
    return text.toString()
}

fun View.toVisible() {
    visibility = View.VISIBLE
}

fun View.toGone() {
    visibility = View.GONE
}

fun View.toInvisible() {
    visibility = View.INVISIBLE
}

/**
 * A new view id that no other view uses; the view itself is not changed.
 */
fun allApiGenerateViewId(view: View? = null): Int? {
    return View.generateViewId()
}

