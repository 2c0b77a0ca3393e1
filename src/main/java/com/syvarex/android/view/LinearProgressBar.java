/*
 * An image view that paints a rounded track over its full size and, on top of it, a rounded bar
 * covering percent of the width, anchored to the right edge. setPercent stores the value and both
 * colors, then schedules a redraw. onDraw copies the colors into the paints and computes both
 * rectangles from the current size.
 */
package com.syvarex.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class LinearProgressBar extends AppCompatImageView {

    public Paint progressPaint;
    public Paint trackPaint;

    /**
     * Treated as 0 to 100 of the width but not clamped; 0 gives the bar zero width.
     */
    public int percent ;

    public int progressColor = Color.parseColor("#64e700");
    public int trackColor = Color.parseColor("#ededed");

    public LinearProgressBar(Context context) {
        super(context);
        initPaints();
    }

    public LinearProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public LinearProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(progressColor);

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(trackColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The colors are reapplied on every draw because setPercent updates only the int fields,
        // not the Paint objects.
        progressPaint.setColor(progressColor);
        trackPaint.setColor(trackColor);

        int w  = getWidth();
        int h = getHeight();
        // The corner radius is half the height, using integer division: a height of 9 gives 4.
        int r =  h / 2;

        float g = ((float)w/100.0f)*(float)percent;

        RectF centerRect = new RectF(0, 0, (float)w, (float)h);
        // The bar runs from w - g to w, so it grows leftward: a width of 200 at percent 30 gives g
        // = 60 and a bar from 140 to 200.
        RectF progressRect = new RectF(w - g, 0, w, (float)h);

        canvas.drawRoundRect(centerRect, r, r, trackPaint);
        canvas.drawRoundRect(progressRect, r, r, progressPaint);
    }

    public void setPercent(int percent, int progressColor, int trackColor) {
        this.percent = percent;
        this.progressColor = progressColor;
        this.trackColor = trackColor;
        // postInvalidate allows this to be called off the UI thread.
        postInvalidate();
    }
}
