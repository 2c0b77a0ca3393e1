/*
 * A sliding panel layout that catches any Exception thrown while drawing itself or a child, logs
 * its stack trace, and returns normally, so the failed frame is skipped.
 */
package com.syvarex.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * wrapper around SlidingUpPanelLayout that catches exceptions thrown while drawing
 * to prevent app from crashing !
 */
public class FixedSlidingUpPanelLayout extends SlidingUpPanelLayout {


    public FixedSlidingUpPanelLayout(Context context) {
        super(context);
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            super.draw(canvas);
        } catch (Exception e) {
            // Only Exception subclasses are caught; Errors still propagate to the caller.
            e.printStackTrace();
        }
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        try {
            return super.drawChild(canvas, child, drawingTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, and reports that the child requested no further redraw.
        return false;
    }

    public FixedSlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedSlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
