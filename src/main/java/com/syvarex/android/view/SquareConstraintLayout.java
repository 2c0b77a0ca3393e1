/*
 * Makes a ConstraintLayout that is always square by setting its height to its measured width after
 * the normal measuring pass.
 */
package com.syvarex.android.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class SquareConstraintLayout extends ConstraintLayout {
    public SquareConstraintLayout(Context context) {
        super(context);
    }

    public SquareConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SquareConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The constraints are solved with the parent's original specs first, so the children's
        // sizes come from those specs, not from the squared height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 1 : 1
        int width = getMeasuredWidth();
        // For example, a layout measured at 320 by 180 becomes 320 by 320, whatever the height
        // spec asked for.
        setMeasuredDimension(width, width);
    }
}
