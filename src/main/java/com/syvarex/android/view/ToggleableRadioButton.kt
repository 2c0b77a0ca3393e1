package com.syvarex.android.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

/**
 * A radio button that a second tap unchecks again, so a single-choice filter can be cleared. The
 * group's listener then hears the group with no checked button (id -1).
 */
class ToggleableRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatRadioButton(context, attrs) {

    override fun toggle() {
        if (isChecked) {
            (parent as? android.widget.RadioGroup)?.clearCheck() ?: run { isChecked = false }
        } else {
            super.toggle()
        }
    }
}
