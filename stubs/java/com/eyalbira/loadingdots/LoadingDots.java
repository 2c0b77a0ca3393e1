/*
 * Stand-in for LoadingDots (com.eyalbira.loadingdots), which no registry serves: a row of dots that
 * jump one after the other, over and over, while the view is attached and visible.
 * Attributes: R.styleable.LoadingDots.
 */
package com.eyalbira.loadingdots;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.syvarex.android.R;

public class LoadingDots extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int count;
    private final float size;
    private final float space;
    private final float jumpHeight;
    private final boolean autoPlay;
    private final ValueAnimator animator;

    public LoadingDots(Context context) {
        this(context, null);
    }

    public LoadingDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingDots);
        paint.setColor(a.getColor(R.styleable.LoadingDots_LoadingDots_dots_color, 0xFF808080));
        count = Math.max(1, a.getInt(R.styleable.LoadingDots_LoadingDots_dots_count, 3));
        size = a.getDimension(R.styleable.LoadingDots_LoadingDots_dots_size, 8 * dp);
        space = a.getDimension(R.styleable.LoadingDots_LoadingDots_dots_space, 4 * dp);
        jumpHeight = a.getDimension(R.styleable.LoadingDots_LoadingDots_jump_height, size / 2);
        int duration = a.getInt(R.styleable.LoadingDots_LoadingDots_loop_duration, 600);
        autoPlay = a.getBoolean(R.styleable.LoadingDots_LoadingDots_auto_play, true);
        a.recycle();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a1 -> invalidate());
    }

    public void startAnimation() {
        if (!animator.isStarted()) animator.start();
    }

    public void stopAnimation() {
        animator.cancel();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) Math.ceil(count * size + (count - 1) * space) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(size + jumpHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float phase = animator.isStarted() ? (Float) animator.getAnimatedValue() : -1f;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - (count * size + (count - 1) * space)) / 2;
        float baseY = getHeight() - getPaddingBottom() - size / 2;
        for (int i = 0; i < count; i++) {
            // Each dot jumps during its own share of the loop: up and back down along a half sine.
            float local = phase < 0 ? -1f : phase * count - i;
            float lift = local >= 0 && local <= 1 ? (float) Math.sin(Math.PI * local) * jumpHeight : 0f;
            canvas.drawCircle(x + size / 2, baseY - lift, size / 2, paint);
            x += size + space;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay && getVisibility() == VISIBLE) startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (animator == null) return;
        if (visibility == VISIBLE && autoPlay && isAttachedToWindow()) startAnimation();
        else if (visibility != VISIBLE) animator.cancel();
    }
}
