/*
 * An UploadLayout variant that attaches the rounded-corner upload layout to itself and forces its
 * height to equal its width.
 */
package com.syvarex.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.syvarex.android.R

class RoundedCornerUploadLayout : UploadLayout {
    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    override fun inflateLayout(): View {
        return inflate(context, R.layout.upload_rounded_corner, this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Passing the width spec as the height spec makes the height follow the width's
        // constraint. For example, an exact 120px width also gives an exact 120px height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec) //height equal to width
    }
}
