/*
 * Animates a container's height by scaling its measured height with a fraction between 0 and 1.
 * setExpanded either jumps the fraction or runs a value animator. Every step goes through
 * setExpansion, which derives the state, sets visibility, requests layout and informs the
 * listener. onMeasure then turns the fraction into pixels. A new request cancels the running
 * animator and starts from the current fraction.
 */
package com.syvarex.android.view.expandable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * A vertical container that opens and closes its content: its height runs from collapseHeight
 * (px, 0 = hidden) to the content's full height as the expansion fraction runs from 0 to 1.
 * The listener hears every step with the fraction and the state.
 */
public class ExpandableLayout extends FrameLayout {

    /**
     * These are the state codes reported to the listener. isExpanded counts EXPANDING as expanded,
     * so a second expand during the opening animation is ignored.
     */
    public static final int COLLAPSED = 0;
    public static final int COLLAPSING = 1;
    public static final int EXPANDING = 2;
    public static final int EXPANDED = 3;

    /**
     * Animation length in milliseconds.
     */
    private static final int DURATION = 300;

    private float expansion;
    private int state = COLLAPSED;
    private int collapseHeight;
    private ValueAnimator animator;
    private OnExpansionUpdateListener listener;

    public ExpandableLayout(Context context) {
        super(context);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCollapseHeight() {
        return collapseHeight;
    }

    /**
     * Takes effect on the next measure. A nonzero value also keeps a collapsed view VISIBLE from
     * the next setExpansion call on.
     */
    public void setCollapseHeight(int collapseHeight) {
        this.collapseHeight = collapseHeight;
        requestLayout();
    }

    public int getState() {
        return state;
    }

    public boolean isExpanded() {
        return state == EXPANDING || state == EXPANDED;
    }

    public void expand() {
        setExpanded(true, true);
    }

    public void collapse() {
        setExpanded(false, true);
    }

    public void setExpanded(boolean expand, boolean animate) {
        // A request in the direction already current is dropped, including one made while an
        // animation is already moving that way.
        if (expand == isExpanded()) return;
        float target = expand ? 1 : 0;
        // Cancelling sets the old listener's canceled flag, so the old animator's end callback
        // does not snap to its own target.
        if (animator != null) animator.cancel();
        if (!animate) {
            setExpansion(target);
            return;
        }
        // Starts from the current fraction, so reversing at 0.4 animates from 0.4 to 0 rather than
        // from 1.
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> setExpansion((float) a.getAnimatedValue()));
        final int movingState = expand ? EXPANDING : COLLAPSING;
        animator.addListener(new AnimatorListenerAdapter() {
            // The flag is kept per animator because ValueAnimator also calls onAnimationEnd after
            // onAnimationCancel.
            private boolean canceled;

            @Override
            public void onAnimationStart(Animator animation) {
                // Set at start so isExpanded reports the direction before the first update
                // arrives.
                state = movingState;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Reapplies the exact target so the final state is reported as COLLAPSED or
                // EXPANDED.
                if (!canceled) setExpansion(target);
            }
        });
        animator.start();
    }

    private void setExpansion(float expansion) {
        // Exact endpoints win over direction; an in-between value equal to the current one keeps
        // the previous state.
        if (expansion == 0) {
            state = COLLAPSED;
        } else if (expansion == 1) {
            state = EXPANDED;
        } else if (expansion > this.expansion) {
            state = EXPANDING;
        } else if (expansion < this.expansion) {
            state = COLLAPSING;
        }
        this.expansion = expansion;
        // With collapseHeight 0 a fully collapsed view is GONE and takes no space.
        setVisibility(state == COLLAPSED && collapseHeight == 0 ? GONE : VISIBLE);
        requestLayout();
        if (listener != null) listener.onExpansionUpdate(expansion, state);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int full = getMeasuredHeight();
        // Content measured at 400 px with collapseHeight 100 and fraction 0.5 gives 100 +
        // round(300 × 0.5) = 250; a collapseHeight above the content height is cut down to it.
        int low = Math.min(collapseHeight, full);
        setMeasuredDimension(getMeasuredWidth(), low + Math.round((full - low) * expansion));
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    public interface OnExpansionUpdateListener {
        void onExpansionUpdate(float expansionFraction, int state);
    }
}
