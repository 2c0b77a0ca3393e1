/*
 * Makes a GridLayoutManager that always reports right-to-left layout, whatever the layout
 * direction of its RecyclerView. The constructors only pass their arguments to the superclass.
 */
package com.syvarex.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class RtlGridLayoutManager extends GridLayoutManager {

    public RtlGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public RtlGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public RtlGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Returning true for every call means columns fill from the right even on a left-to-right
     * device.
     */
    @Override
    public boolean isLayoutRTL() {
        return true;
    }
}
