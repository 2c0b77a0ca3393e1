/*
 * Drives page changes from a Runnable posted on the main thread: each run advances one page and
 * reposts itself. ViewPager's private scroller is swapped for a DurationScroller whose factor is
 * set to the automatic value only while an automatic move starts. A touch stops and then restarts
 * the same Runnable, and detaching from the window removes it.
 */
package com.syvarex.android.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import timber.log.Timber;

/**
 * A ViewPager that moves to the next page every interval ms once startAutoScroll is called. At the
 * last page it wraps to the first when cycling (the default) and stops otherwise. A touch pauses
 * the automatic moves until the finger lifts. The duration factors slow the page animation down:
 * autoScrollDurationFactor for automatic moves, swipeScrollDurationFactor for swipes.
 */
public class AutoScrollViewPager extends ViewPager {

    private long interval = 1500;
    private boolean cycle = true;
    private boolean autoScroll;
    private boolean pausedByTouch;
    private double autoScrollDurationFactor = 1.0;
    private double swipeScrollDurationFactor = 1.0;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final DurationScroller scroller;

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (!autoScroll) return;
            // The factor is read when setCurrentItem starts the animation inside scrollOnce;
            // restoring it right afterwards keeps swipes on their own factor.
            scroller.factor = autoScrollDurationFactor;
            scrollOnce();
            scroller.factor = swipeScrollDurationFactor;
            // getDuration is the length of the scroll just started, so the wait counts from its
            // end: an interval of 1500 and a 400 ms animation put the next move 1900 ms later.
            handler.postDelayed(this, interval + scroller.getDuration());
        }
    };

    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new DurationScroller(context);
        try {
            // Replaces ViewPager's private scroller by reflection. If that fails, the error is
            // logged and the pager keeps its own scroller, so neither factor has any effect.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, scroller);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // With zero or one page nothing moves, but the Runnable keeps reposting, so auto scrolling
        // resumes by itself once more pages arrive.
        if (count <= 1) return;
        int next = getCurrentItem() + 1;
        if (next >= count) {
            if (!cycle) {
                stopAutoScroll();
                return;
            }
            setCurrentItem(0, true);
        } else {
            setCurrentItem(next, true);
        }
    }

    public void startAutoScroll() {
        autoScroll = true;
        handler.removeCallbacks(scrollRunnable);
        handler.postDelayed(scrollRunnable, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollRunnable);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setAutoScrollDurationFactor(double factor) {
        this.autoScrollDurationFactor = factor;
    }

    public void setSwipeScrollDurationFactor(double factor) {
        this.swipeScrollDurationFactor = factor;
        scroller.factor = factor;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Only a pager that was auto scrolling is paused. pausedByTouch makes lifting the finger
        // resume only that one, with a full interval before the next move.
        if (action == MotionEvent.ACTION_DOWN && autoScroll) {
            pausedByTouch = true;
            stopAutoScroll();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pausedByTouch) {
            pausedByTouch = false;
            startAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // autoScroll stays true but the Runnable is gone, and nothing reposts it on reattach, so
        // startAutoScroll has to be called again.
        handler.removeCallbacks(scrollRunnable);
        super.onDetachedFromWindow();
    }

    /** The pager's scroller with its durations multiplied by factor. */
    private static class DurationScroller extends Scroller {
        double factor = 1.0;

        DurationScroller(Context context) {
            super(context, (Interpolator) t -> {
                t -= 1.0f;
                // Quintic ease-out, f(t) = (t-1)^5 + 1: f(0) = 0, f(1) = 1 and f(0.5) = 0.96875,
                // so most of the distance is covered early.
                return t * t * t * t * t + 1.0f;
            });
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
        }
    }
}
