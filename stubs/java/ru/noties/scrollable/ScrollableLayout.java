/*
 * Stand-in for Scrollable's ScrollableLayout (ru.noties.scrollable), which no registry serves: a
 * FrameLayout whose content (a header over a paged list) scrolls up by at most getMaxScrollY(), so
 * the header collapses; after that, and while the inner list (asked through the
 * CanScrollVerticallyDelegate) can scroll, the list takes the drag. A drag that starts on the
 * draggable view always moves the layout. After a drag the CloseUpAlgorithm, if any, picks where it
 * settles. Attributes: R.styleable.ScrollableLayout (maximum scroll, or the height of the child
 * named by scrollable_autoMaxScrollViewId when scrollable_autoMaxScroll is set).
 */
package ru.noties.scrollable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.syvarex.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The stub's touch path works like this: onInterceptTouchEvent records the down point, and once
 * the finger passes the touch slop it decides whether the layout takes the drag. onTouchEvent then
 * moves the content by each step's change in y through scrollTo, which clamps to 0..maxScrollY and
 * notifies listeners only on a real change. On up or cancel, settle reads the velocity in pixels
 * per second. Above the minimum fling it aims speed/4 ahead: at scroll 100 and speed -2000 that
 * gives 100 + 500 = 600, clamped to the maximum. The close-up algorithm may then change that
 * target, and the layout animates there over 250 ms.
 */
public class ScrollableLayout extends FrameLayout {

    private final List<OnScrollChangedListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private final int minFling;
    private int maxScrollY;
    private final boolean autoMaxScroll;
    private final int autoMaxScrollViewId;
    private CanScrollVerticallyDelegate delegate;
    private CloseUpAlgorithm closeUpAlgorithm;
    private View draggableView;
    private VelocityTracker velocity;
    private ValueAnimator animator;
    private float downY;
    private float lastY;
    private boolean dragging;
    private boolean downOnDraggable;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFling = configuration.getScaledMinimumFlingVelocity();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScrollableLayout);
        maxScrollY = a.getDimensionPixelSize(R.styleable.ScrollableLayout_scrollable_maxScroll, 0);
        autoMaxScroll = a.getBoolean(R.styleable.ScrollableLayout_scrollable_autoMaxScroll, false);
        autoMaxScrollViewId = a.getResourceId(R.styleable.ScrollableLayout_scrollable_autoMaxScrollViewId, View.NO_ID);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (autoMaxScroll && autoMaxScrollViewId != View.NO_ID) {
            View header = findViewById(autoMaxScrollViewId);
            if (header != null) {
                measureChild(header, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                maxScrollY = header.getMeasuredHeight();
            }
        }
        // The content is as tall as the layout plus the maximum scroll, so that scrolled all the
        // way the part below the header fills the layout.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + maxScrollY, MeasureSpec.EXACTLY));
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    public void setMaxScrollY(int maxScrollY) {
        this.maxScrollY = maxScrollY;
        requestLayout();
    }

    public int getMaxScrollY() {
        return maxScrollY;
    }

    public void setCanScrollVerticallyDelegate(CanScrollVerticallyDelegate delegate) {
        this.delegate = delegate;
    }

    public void setCloseUpAlgorithm(CloseUpAlgorithm closeUpAlgorithm) {
        this.closeUpAlgorithm = closeUpAlgorithm;
    }

    public void setDraggableView(View view) {
        draggableView = view;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        listeners.clear();
        if (listener != null) listeners.add(listener);
    }

    public void addOnScrollChangedListener(OnScrollChangedListener listener) {
        listeners.add(listener);
    }

    @Override
    public void scrollTo(int x, int y) {
        int oldY = getScrollY();
        int newY = Math.max(0, Math.min(y, maxScrollY));
        super.scrollTo(0, newY);
        if (newY != oldY) {
            for (OnScrollChangedListener listener : new ArrayList<>(listeners)) listener.onScrollChanged(newY, oldY, maxScrollY);
        }
    }

    /** An animator (not yet started) that scrolls from the current position to y. */
    public ValueAnimator animateScroll(int y) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(getScrollY(), Math.max(0, Math.min(y, maxScrollY)));
        animator.addUpdateListener(a -> scrollTo(0, (Integer) a.getAnimatedValue()));
        return animator;
    }

    private boolean contentCanScroll(int direction) {
        return delegate != null && delegate.canScrollVertically(direction);
    }

    private boolean onDraggable(MotionEvent event) {
        if (draggableView == null || draggableView.getVisibility() != VISIBLE) return false;
        Rect rect = new Rect();
        draggableView.getHitRect(rect);
        View parent = (View) draggableView.getParent();
        while (parent != null && parent != this) {
            rect.offset(parent.getLeft() - parent.getScrollX(), parent.getTop() - parent.getScrollY());
            parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
        }
        rect.offset((int) draggableView.getTranslationX(), (int) draggableView.getTranslationY());
        return rect.contains((int) event.getX(), (int) event.getY() + getScrollY());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragging = false;
                downOnDraggable = onDraggable(event);
                if (animator != null) animator.cancel();
                track(event);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    boolean up = dy < 0; // the finger moves up: the content scrolls towards the maximum
                    dragging = downOnDraggable
                            || (up && getScrollY() < maxScrollY)
                            || (!up && getScrollY() > 0 && !contentCanScroll(-1));
                    if (dragging) {
                        lastY = event.getY();
                        track(event);
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollTo(0, getScrollY() + (int) (lastY - event.getY()));
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void track(MotionEvent event) {
        if (velocity == null) velocity = VelocityTracker.obtain();
        velocity.addMovement(event);
    }

    private void settle() {
        float speed = 0;
        if (velocity != null) {
            velocity.computeCurrentVelocity(1000);
            speed = velocity.getYVelocity();
            velocity.recycle();
            velocity = null;
        }
        Integer target = null;
        if (Math.abs(speed) > minFling) {
            boolean toTop = speed < 0;
            int flingY = Math.max(0, Math.min(getScrollY() - (int) (speed / 4), maxScrollY));
            target = closeUpAlgorithm != null
                    ? closeUpAlgorithm.getFlingFinalY(this, toTop, flingY, 0, maxScrollY) : flingY;
        } else if (closeUpAlgorithm != null) {
            target = closeUpAlgorithm.getIdleFinalY(this, getScrollY(), 0);
        }
        if (target != null && target != getScrollY()) animateScroll(target).setDuration(250).start();
    }
}
