/*
 * Measures a LinearLayout as a square whose side is its own natural height, capped at the screen
 * width from MyApplication.metrics minus the pixels MetricHelper.dpToPx returns for 60. It runs a
 * normal measure pass first to learn that height, then measures again with both dimensions fixed
 * to the chosen side.
 */
package com.syvarex.android.View;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.syvarex.android.Helper.MetricHelper;
import com.syvarex.android.MyApplication;

public class SquareLinearLayoutOnHeight extends LinearLayout {
    public SquareLinearLayoutOnHeight(Context context) {
        super(context);
    }

    public SquareLinearLayoutOnHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLinearLayoutOnHeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SquareLinearLayoutOnHeight(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Margin subtracted from the screen width when capping the side.
        int interest = MetricHelper.dpToPx(getContext(), 60 );
        int width = MyApplication.metrics.widthPixels;
        getMeasuredWidth();
        int h = getMeasuredHeight();
        // square based on height, capped to the screen width minus padding
        if (h > width - interest)
            h = width - interest;
        // Example: measured height 1000, screen width 1080, interest 180 gives a cap of 900, so d
        // is 900.
        int d = h;
        // A second pass with EXACTLY specs lays the children out in a d by d box; the first pass
        // was only needed to learn the height.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(d, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(d, MeasureSpec.EXACTLY));
    }
}
