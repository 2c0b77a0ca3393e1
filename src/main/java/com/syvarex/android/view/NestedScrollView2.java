/*
 * A NestedScrollView that acts as a nested scrolling parent for vertical scrolls only and passes
 * each scroll on to its own ancestors. A child's pre-scroll goes straight up the chain. The
 * child's leftover vertical distance then scrolls this view, and whatever this view cannot absorb
 * is passed further up. parentHelper records the accepted axes between the accept and stop calls.
 */
package com.syvarex.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

public class NestedScrollView2 extends NestedScrollView
        implements NestedScrollingParent2 {
    public final NestedScrollingParentHelper parentHelper =
            new NestedScrollingParentHelper(this);

    public NestedScrollView2(@NonNull Context context) {
        this(context, null);
    }

    public NestedScrollView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollView2(@NonNull Context context, @Nullable AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target,
                                       int axes, int type) {
        // Accepts any scroll with a vertical component, for touch and fling types alike;
        // horizontal-only scrolls are declined.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target,
                                       int axes, int type) {
        parentHelper.onNestedScrollAccepted(child, target, axes);

        // Starts this view's own nested scroll with the same type, which the dispatch calls below
        // need in order to reach an ancestor.
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, type);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy,
                                  @Nullable int[] consumed, int type) {
        // This view consumes nothing itself before the child scrolls. Ancestors fill consumed
        // directly, and no window offset is requested.
        dispatchNestedPreScroll(dx, dy, consumed, null, type);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed,
                               int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                               int type) {
        final int oldScrollY = getScrollY();
        scrollBy(0, dyUnconsumed);
        final int myConsumed = getScrollY() - oldScrollY;
        final int myUnconsumed = dyUnconsumed - myConsumed;
        // Example: 50 px left unconsumed with only 20 px of scroll range remaining moves this view
        // by 20, then reports 20 consumed and 30 unconsumed upward. Horizontal values are dropped.
        dispatchNestedScroll(0, myConsumed, 0, myUnconsumed, null, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull View child, int type) {
        parentHelper.onStopNestedScroll(child, type);

        // The helper is cleared first, then this view ends its own nested scroll of the same type.
        stopNestedScroll(type);
    }

    /**
     * The untyped overloads from the older interface forward with type 0, the touch type, so both
     * paths run through one implementation.
     */
    @Override
    public boolean onStartNestedScroll(@NonNull View child,
                                       @NonNull View target, int axes) {
        return onStartNestedScroll(child, target, axes, 0);
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target,
                                       int axes) {
        onNestedScrollAccepted(child, target, axes, 0);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy,
                                  @NonNull int[] consumed) {
        onNestedPreScroll(target, dx, dy, consumed, 0);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed,
                               int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed,
                dyUnconsumed, 0);
    }


    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }

    @Override
    public void onStopNestedScroll(@NonNull View child) {
        onStopNestedScroll(child, 0);
    }
}
