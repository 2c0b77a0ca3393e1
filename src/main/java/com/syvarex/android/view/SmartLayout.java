/*
 * Wraps an inflated LinearLayout container in a FrameLayout and fills it with as many of the given
 * views as fit within a width limit. putViews returns how many it kept, and the caller can show
 * the rest elsewhere.
 */
package com.syvarex.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.syvarex.android.R;

import java.util.List;

public class SmartLayout extends FrameLayout {
    public LinearLayout container;

    public SmartLayout(Context context) {
        super(context);
        initView();
    }

    public SmartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SmartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        View view = inflate(getContext(), R.layout.custom_view_smart_layout, this);
        container = view.findViewById(R.id.lytContainer);
    }

    public ViewGroup getView() {
        return container;
    }

    /**
     * Adds the views one by one and measures the container with no size limits after each one. For
     * example, with a limit of 300 and views 120 wide each, the third brings the width to 360, so
     * that view is removed and 2 is returned. A first view that is too wide on its own is kept,
     * and 1 is returned. An empty list returns 0.
     */
    public int putViews(List<View> view, int maxPosibleWidth) {
        int count = 0;
        for (View currentView : view) {
            // The index counts from 0, so the new views go in front of any children the container
            // already holds.
            container.addView(currentView, count);
            // Passing 0 for both specs means UNSPECIFIED, so the measured width is the container's
            // natural width.
            container.measure(0, 0);

            count++;
            if (container.getMeasuredWidth() > maxPosibleWidth) {
                if (count == 1) {
                    return count;
                } else {
                    container.removeView(currentView);
                    return count - 1;
                }
            }
        }

        return view.size();
    }

    public void setGravity(int gravity) {
        container.setGravity(gravity);
    }
}
