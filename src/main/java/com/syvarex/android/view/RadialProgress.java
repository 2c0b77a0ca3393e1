/*
 * Draws a progress disc and a centred icon on behalf of a host view that hands in its canvas and
 * sets the rect. A progress change either jumps or starts a time-based interpolation. draw
 * advances that interpolation on each frame and invalidates the parent until the animation time
 * has passed. setProgress, setBackground and draw share the progress fields, and an
 * animationStartTime of 0 means no animation is running.
 */
package com.syvarex.android.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;

/**
 * The round upload indicator that UploadStateView draws: an icon in the middle of the progress
 * rect and, while uploading, a dark disc with an arc for the progress (0..1). An animated change
 * moves the arc to its new value over a short time; otherwise it jumps there.
 */
public class RadialProgress {

    /**
     * Length in milliseconds of an animated progress change.
     */
    private static final long ANIMATION_TIME = 300;

    private final View parent;
    private final RectF progressRect = new RectF();
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable background;
    private boolean withRound;
    private float currentProgress;
    private float animationStartProgress;
    private float targetProgress;
    private long animationStartTime;

    public RadialProgress(View parent) {
        this.parent = parent;
        circlePaint.setColor(0x66000000);
        progressPaint.setColor(Color.WHITE);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(parent.getResources().getDisplayMetrics().density * 3);
    }

    public void setProgressRect(int left, int top, int right, int bottom) {
        progressRect.set(left, top, right, bottom);
    }

    public void setProgress(float value, boolean animated) {
        // An animated change starts from the value on screen now, so a new target set
        // mid-animation continues from the current point instead of jumping back.
        if (animated) {
            animationStartProgress = currentProgress;
            animationStartTime = SystemClock.uptimeMillis();
        } else {
            currentProgress = value;
            animationStartProgress = value;
            animationStartTime = 0;
        }
        targetProgress = value;
        parent.invalidate();
    }

    /**
     * The icon drawn in the middle (null for none); withRound draws the disc and progress arc.
     */
    public void setBackground(Drawable drawable, boolean withRound, boolean animated) {
        this.background = drawable;
        this.withRound = withRound;
        // A non-animated icon change also ends any running progress animation at its target.
        if (!animated) {
            currentProgress = targetProgress;
            animationStartTime = 0;
        }
        parent.invalidate();
    }

    public void draw(Canvas canvas) {
        if (animationStartTime != 0) {
            // t is the fraction of ANIMATION_TIME that has elapsed: 150 ms after the start gives
            // 0.5, so a move from 0.2 to 0.6 draws 0.4.
            float t = (SystemClock.uptimeMillis() - animationStartTime) / (float) ANIMATION_TIME;
            if (t >= 1) {
                currentProgress = targetProgress;
                animationStartTime = 0;
            } else {
                currentProgress = animationStartProgress + (targetProgress - animationStartProgress) * t;
                // Asks for another frame until t reaches 1.
                parent.invalidate();
            }
        }
        if (withRound) {
            canvas.drawOval(progressRect, circlePaint);
            // The arc is inset by twice the stroke width so the stroke stays inside the dark disc;
            // at density 2 the stroke is 6 px and the inset 12 px.
            float inset = progressPaint.getStrokeWidth() * 2;
            RectF arc = new RectF(progressRect.left + inset, progressRect.top + inset,
                    progressRect.right - inset, progressRect.bottom - inset);
            // The sweep starts at the top (-90 degrees) and is clamped to 0..360, so progress
            // outside 0..1 draws an empty or a full ring.
            canvas.drawArc(arc, -90, 360 * Math.max(0, Math.min(1, currentProgress)), false, progressPaint);
        }
        if (background != null) {
            // A drawable without an intrinsic size gets half the rect. The halving below uses
            // integer division, so a width of 25 spans cx-12 to cx+12, which is 24 px.
            int w = background.getIntrinsicWidth() > 0 ? background.getIntrinsicWidth() : (int) progressRect.width() / 2;
            int h = background.getIntrinsicHeight() > 0 ? background.getIntrinsicHeight() : (int) progressRect.height() / 2;
            int cx = (int) progressRect.centerX();
            int cy = (int) progressRect.centerY();
            background.setBounds(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
            background.draw(canvas);
        }
    }
}
