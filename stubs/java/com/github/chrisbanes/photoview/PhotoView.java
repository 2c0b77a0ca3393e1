/*
 * Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview.PhotoView), which no registry serves
 * (1.x is served under another package): an ImageView that shows its drawable fitted and centred
 * and lets it be zoomed (pinch, double tap; 1x to 3x) and, when zoomed, dragged. Taps outside the
 * photo are reported.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3f;

    private final Matrix base = new Matrix();
    private final Matrix zoom = new Matrix();
    private final Matrix shown = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnScaleChangedListener scaleListener;
    private OnOutsidePhotoTapListener outsideTapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float target = Math.max(MIN_SCALE, Math.min(getScale() * factor, MAX_SCALE));
                scaleBy(target / getScale(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                zoom.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap here only toggles between the middle and minimum scale, and the jump
                // is immediate; PhotoView goes from minimum to middle to maximum and back to
                // minimum, and animates each zoom.
                float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                scaleBy(target / getScale(), e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF photo = displayRect();
                if ((photo == null || !photo.contains(e.getX(), e.getY())) && outsideTapListener != null) {
                    outsideTapListener.onOutsidePhotoTap(PhotoView.this);
                }
                return true;
            }
        });
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        scaleListener = listener;
    }

    public void setOnOutsidePhotoTapListener(OnOutsidePhotoTapListener listener) {
        outsideTapListener = listener;
    }

    /** The zoom over the fitted photo: 1 when not zoomed. */
    public float getScale() {
        float[] values = new float[9];
        zoom.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Zooms to scale around the view's centre (animate is not used: the change is immediate). */
    public void setScale(float scale, boolean animate) {
        scaleBy(Math.max(MIN_SCALE, Math.min(scale, MAX_SCALE)) / getScale(), getWidth() / 2f, getHeight() / 2f);
    }

    private void scaleBy(float factor, float focusX, float focusY) {
        if (factor == 1f) return;
        zoom.postScale(factor, factor, focusX, focusY);
        apply();
        if (scaleListener != null) scaleListener.onScaleChange(factor, focusX, focusY);
    }

    private RectF displayRect() {
        Drawable d = getDrawable();
        if (d == null) return null;
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        shown.mapRect(rect);
        return rect;
    }

    /** Keeps the zoomed photo over the view: centred where smaller, edge to edge where larger. */
    private void apply() {
        shown.set(base);
        shown.postConcat(zoom);
        RectF rect = displayRect();
        if (rect != null) {
            float dx = 0;
            float dy = 0;
            if (rect.width() <= getWidth()) dx = (getWidth() - rect.width()) / 2 - rect.left;
            else if (rect.left > 0) dx = -rect.left;
            else if (rect.right < getWidth()) dx = getWidth() - rect.right;
            if (rect.height() <= getHeight()) dy = (getHeight() - rect.height()) / 2 - rect.top;
            else if (rect.top > 0) dy = -rect.top;
            else if (rect.bottom < getHeight()) dy = getHeight() - rect.bottom;
            zoom.postTranslate(dx, dy);
            shown.set(base);
            shown.postConcat(zoom);
        }
        setImageMatrix(shown);
    }

    private void fit() {
        Drawable d = getDrawable();
        base.reset();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0) {
            base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        zoom.reset();
        apply();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (zoom != null) fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While zoomed, this stub always keeps the parent from intercepting and never flings the
        // photo after a drag; PhotoView lets the parent take over once a drag reaches the photo's
        // edge, and it does fling.
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
