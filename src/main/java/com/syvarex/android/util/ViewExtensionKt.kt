package com.syvarex.android.util

import android.widget.EditText

/**
 * This copies the current text into a String that later edits don't change.
 */
fun EditText.content(): String {
    return text.toString()
}
