/*
 * A grid layout manager that never scrolls vertically and always lays out right to left, whatever
 * the locale or layout direction.
 */
package com.syvarex.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class NoScrollRtlGridLayoutManager extends GridLayoutManager {
    public NoScrollRtlGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public NoScrollRtlGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public NoScrollRtlGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        // With vertical scrolling off, RecyclerView ignores vertical drags and flings on this
        // grid.
        return false;
    }

    @Override
    public boolean isLayoutRTL() {
        return true;
    }
}
