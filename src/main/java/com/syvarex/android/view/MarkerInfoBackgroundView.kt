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
        // Built from the view's own size, at the canvas origin. A view sized 100 x 50 gets the
        // frame 0, 0, 100, 50.
        val resizedFrame = RectF(
            0f,
            0f,
            width.toFloat(),
            height.toFloat()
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
