/*
 * Shows a spinning loading indicator: each constructor inflates the loading layout into this view
 * and starts a full-rotation animation on its circle view.
 */
package com.syvarex.android.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.syvarex.android.R

class LoadingWidget : ConstraintLayout {
    constructor(context: Context) : super(context) {
        showLoadingAnimation()

    }

    fun showLoadingAnimation() {
        // With this as root, inflate returns this widget, so the transparent background is set on
        // the widget itself. Another call inflates a second copy, and findViewById keeps finding
        // the first circle.
        val view = inflate(context, R.layout.dialog_loading1, this)
        val rotate = AnimationUtils.loadAnimation(context, R.anim.rotate_full)
        view.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val imageView = findViewById<View>(R.id.circle)
        imageView.startAnimation(rotate)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        showLoadingAnimation()

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        showLoadingAnimation()

    }

}
