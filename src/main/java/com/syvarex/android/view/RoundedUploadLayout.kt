/*
 * An UploadLayout variant that attaches the rounded upload layout and, after each measure, sets
 * the photo's corner radius to half the width spec's size, which rounds it to a circle when the
 * photo is square.
 */
package com.syvarex.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.makeramen.roundedimageview.RoundedImageView
import com.syvarex.android.R

class RoundedUploadLayout : UploadLayout {
    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    override fun inflateLayout(): View {
        return inflate(context, R.layout.upload_rounded, this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The radius comes from the width spec's size, not from the measured width. A 200px spec
        // gives a radius of 100. The cast throws if imgUploadedPhoto is not a RoundedImageView.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        (imgUploadedPhoto as RoundedImageView).cornerRadius =
            View.MeasureSpec.getSize(widthMeasureSpec).toFloat() / 2
    }
}
