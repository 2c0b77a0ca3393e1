package com.syvarex.android.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class MarkerInfoBackgroundView : View {
    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

    override fun draw(canvas: Canvas?) {
        // Drawn after super.draw, so the container shape appears over the view's own background.
        super.draw(canvas)
        // Built from the view's position in its parent. A view at (10, 20) sized 100 x 50 gets the
        // frame 10, 20, 110, 70.
        val resizedFrame = RectF(
            left.toFloat(),
            top.toFloat(),
            right.toFloat(),
            bottom.toFloat()
        )
        val resizingBehavior: StyleKitName.ResizingBehavior = StyleKitName.ResizingBehavior.AspectFill

        // draw the marker info
        StyleKitName.drawMarkerInfoContainerView(canvas, resizedFrame, resizingBehavior)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }


}
