/*
 * Text view that, on construction, sets a fixed dark-green text colour and a dashed underline
 * background while keeping LocaleAwareTextView's behaviour.
 */
package com.syvarex.android.social.widget

import android.content.Context
import android.util.AttributeSet
import com.syvarex.android.R
import com.syvarex.android.view.LocaleAwareTextView

class DashedLocaleAwareTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LocaleAwareTextView(context, attrs, defStyleAttr) {

    init {
        setTextColor(context.resources.getColor(R.color.colorDarkGreen))
        setBackgroundResource(R.drawable.dashed_underline_drawale)
    }
}
