/*
 * Snaps RecyclerView items to an edge instead of the centre that LinearSnapHelper uses. The
 * constructor maps LEFT and RIGHT onto START and END, swapping them when reverseLayout is set.
 * findSnapView picks the target item for the chosen gravity through findStartSnapView or
 * findEndSnapView, and calculateDistanceToFinalSnap gives the x and y scroll needed to line that
 * item up with the matching padded edge. Both methods share lazily created OrientationHelpers
 * cached in fields.
 */
package com.syvarex.android.utils.snap;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.MyApplication;

public class GravitySnapHelper extends LinearSnapHelper {
    
    /**
     * Compared directly against START, END, TOP and BOTTOM; any other value is stored as given.
     */
    public int gravity;
    public boolean reverseLayout;
    /**
     * Created on first use from the layout manager passed at that time and reused for all later
     * calls.
     */
    public OrientationHelper verticalHelper;
    public OrientationHelper horizontalHelper;
    
    /**
     * Example: RIGHT with reverseLayout false becomes END, with true becomes START; LEFT is the
     * mirror image. TOP, BOTTOM and all other values pass through unchanged.
     */
    @SuppressLint("RtlHardcoded")
    public GravitySnapHelper(int gravity, boolean reverseLayout) {
        this.reverseLayout = reverseLayout;
        this.gravity = gravity;
        //Replace LEFT & RIGHT gravity with START & END gravity.
        if (Gravity.RIGHT == gravity) {
            if (reverseLayout)
                this.gravity = Gravity.START;
            else
                this.gravity = Gravity.END;
        } else if (Gravity.LEFT == gravity) {
            if (reverseLayout)
                this.gravity = Gravity.END;
            else
                this.gravity = Gravity.START;
        }
    }
    
    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
    }
    
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // out[0] is the horizontal and out[1] the vertical scroll in pixels. Only START measures
        // to the start on the horizontal axis and only TOP on the vertical one; every other
        // gravity measures to the end.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            if (gravity == Gravity.START) {
                out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager, reverseLayout));
            } else {
                out[0] = distanceToEnd(targetView, getHorizontalHelper(layoutManager, reverseLayout));
            }
        } else {
            out[0] = 0;
        }
        
        if (layoutManager.canScrollVertically()) {
            if (gravity == Gravity.TOP) {
                out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager));
            } else {
                out[1] = distanceToEnd(targetView, getVerticalHelper(layoutManager));
            }
        } else {
            out[1] = 0;
        }
        return out;
    }
    
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // For a LinearLayoutManager with one of the four gravities a dedicated search runs; other
        // layout managers or gravities use LinearSnapHelper's centre search.
        if (layoutManager instanceof LinearLayoutManager) {
            if (gravity == Gravity.TOP) {
                return findStartSnapView(layoutManager, getVerticalHelper(layoutManager));
            } else if (gravity == Gravity.BOTTOM) {
                return findEndSnapView(layoutManager, getVerticalHelper(layoutManager));
            } else if (gravity == Gravity.START) {
                return findStartSnapView(layoutManager, getHorizontalHelper(layoutManager, reverseLayout));
            } else if (gravity == Gravity.END) {
                return findEndSnapView(layoutManager, getHorizontalHelper(layoutManager, reverseLayout));
            }
        }
        return super.findSnapView(layoutManager);
    }
    
    /**
     * Negative when the view ends before the padded end edge. Example: decorated end 950, end
     * after padding 1064 gives -114, a 114-pixel scroll backwards.
     */
    public final int distanceToEnd(View targetView, OrientationHelper helper) {
        return helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
    }
    
    /**
     * Example: decorated start 130, start after padding 16 gives 114, a 114-pixel forward scroll
     * that makes the view's start flush with the padding.
     */
    public final int distanceToStart(View targetView, OrientationHelper helper) {
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }
    
    /**
     * Takes the first visible item (last when reversed). It is kept if its midpoint lies within
     * the total space. Example: start -40, size 100 gives 10, which is within the space. Otherwise
     * it returns null when item 0 is already fully visible, or else the item one position earlier.
     */
    public final View findEndSnapView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            int lastItemPosition = 0;
            if (reverseLayout) {
                lastItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else {
                lastItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            }
            if (lastItemPosition == RecyclerView.NO_POSITION) {
                return null;
            }
            
            View currentView = layoutManager.findViewByPosition(lastItemPosition);
            if (helper.getDecoratedStart(currentView) + helper.getDecoratedMeasurement(currentView) / 2 <= helper.getTotalSpace()) {
                return currentView;
            }
            if (((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() == 0) {
                return null;
            }
            return layoutManager.findViewByPosition(lastItemPosition - 1);
        }
        return super.findSnapView(layoutManager);
    }
    
    /**
     * Takes the last visible item (first when reversed). It is kept if the gap from its end to the
     * right edge is positive and at least half its size. Example: width 1080, end 900, size 200
     * gives a gap of 180, which is at least 100. Otherwise it returns null when the final adapter
     * item is fully visible, or else the next item.
     */
    public final View findStartSnapView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            int firstVItemPosition = 0;
            if (reverseLayout) {
                firstVItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else {
                firstVItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            }
            
            if (firstVItemPosition == RecyclerView.NO_POSITION) {
                return null;
            }
            
            View currentView = layoutManager.findViewByPosition(firstVItemPosition);
            if (distanceFromRight(helper.getDecoratedEnd(currentView)) >= helper.getDecoratedMeasurement(currentView) / 2 && distanceFromRight(helper.getDecoratedEnd(currentView)) > 0) {
                return currentView;
            }
            if (((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                return null;
            }
            return layoutManager.findViewByPosition(firstVItemPosition + 1);
        }
        return super.findSnapView(layoutManager);
    }
    
    @NonNull
    public final OrientationHelper getHorizontalHelper(@NonNull RecyclerView.LayoutManager layoutManager, boolean reverseLayout) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }
    
    @NonNull
    public final OrientationHelper getVerticalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }
    
    /**
     * Measures from the width stored in MyApplication.metrics, not from the RecyclerView's own
     * width.
     */
    public final int distanceFromRight(int x) {
        return MyApplication.metrics.widthPixels - x;
    }
}
