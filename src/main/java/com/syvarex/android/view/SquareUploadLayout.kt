/*
 * An UploadLayout variant whose only change is attaching the square upload layout through
 * inflateLayout. Measuring and all other behavior come unchanged from UploadLayout.
 */
package com.syvarex.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.syvarex.android.R

class SquareUploadLayout : UploadLayout {
    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    override fun inflateLayout(): View {
        return inflate(context, R.layout.upload_square, this)
    }
}
