/*
 * Makes a LinearLayoutManager that always lays items out right to left. The constructors only pass
 * their arguments through to the superclass.
 */
package com.syvarex.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class RtlLinearLayoutManager extends LinearLayoutManager {

    public RtlLinearLayoutManager(Context context) {
        super(context);
    }

    public RtlLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public RtlLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The constant true overrides the RecyclerView's own layout direction, so horizontal lists
     * start from the right edge.
     */
    @Override
    public boolean isLayoutRTL() {
        return true;
    }
}
