/*
 * A ScrollView that stops intercepting a gesture once it turns mostly horizontal, so horizontally
 * scrolling children keep receiving it. ACTION_DOWN records the start point, and each ACTION_MOVE
 * compares the distance from it with the touch slop. horizontalScrolling holds that decision until
 * ACTION_UP or ACTION_CANCEL.
 */
package com.syvarex.android.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import androidx.annotation.RequiresApi;
import androidx.core.view.MotionEventCompat;

import com.syvarex.android.util.Utils;

public class NestedScrollDisableScrollView extends ScrollView {
    /**
     * Coordinates of the last ACTION_DOWN in this view's local space; both distance helpers
     * measure from them.
     */
    public float originalX;
    public float originalY;
    public int touchSlop;
    /**
     * Once true, every later event of the gesture is left uncaptured. It is reset on down, up and
     * cancel.
     */
    public boolean horizontalScrolling = false;

    public NestedScrollDisableScrollView(Context context) {
        super(context);
        initTouchSlop(context);
    }

    public NestedScrollDisableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop(context);
    }

    public NestedScrollDisableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchSlop(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NestedScrollDisableScrollView(Context context, AttributeSet attrs, int defStyleAttr,
                                         int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initTouchSlop(context);
    }

    public final void initTouchSlop(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Calculate the horizontal distance changed since action_down
     *
     * @param ev MotionEvent
     * @return horizontal distance
     */
    public int calculateDistanceX(MotionEvent ev) {
        // The cast truncates, so 15.9 px counts as 15.
        return (int) Math.abs(originalX - ev.getX());
    }

    /**
     * Calculate the vertical distance changed since action_down
     *
     * @param ev MotionEvent
     * @return vertical distance
     */
    public int calculateDistanceY(MotionEvent ev) {
        return (int) Math.abs(originalY - ev.getY());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Utils.logMotionEventAction(ev);

        // The masked action drops the pointer index, so ACTION_POINTER_DOWN and ACTION_POINTER_UP
        // fall to the default branch.
        final int action = MotionEventCompat.getActionMasked(ev);

        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                horizontalScrolling = false;
                return false;
            }
            case MotionEvent.ACTION_DOWN:
                horizontalScrolling = false;
                // There is no break: ACTION_DOWN falls through to the move check, where both
                // distances are 0, and then to super, which must see ACTION_DOWN to start tracking
                // the gesture.
                setOriginalMotionEvent(ev);
            case MotionEvent.ACTION_MOVE:
                if (horizontalScrolling) {
                    return false;
                }
                final int xDistance = calculateDistanceX(ev);
                final int yDistance = calculateDistanceY(ev);
                // Both tests are strict. With a slop of 16, a move of x 20, y 5 marks the gesture
                // horizontal. A move of x 20, y 30 goes to ScrollView, which may treat it as a
                // vertical scroll.
                if (xDistance > touchSlop && xDistance > yDistance) {
                    horizontalScrolling = true;
                    return false;
                }
            default:
                return super.onInterceptTouchEvent(ev);
        }
    }

    /**
     * Save the MotionEvent of ACTION_DOWN, the original position of the action.
     *
     * @param event MotionEvent of ACTION_DOWN
     */
    public void setOriginalMotionEvent(MotionEvent event) {
        originalX = event.getX();
        originalY = event.getY();
    }
}
