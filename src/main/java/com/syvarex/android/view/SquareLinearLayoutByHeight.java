/*
 * Linear layout that reports a square size taken from its measured height, so its width always
 * matches its height.
 */
package com.syvarex.android.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquareLinearLayoutByHeight extends LinearLayout {

    public SquareLinearLayoutByHeight(Context context) {
        super(context);
    }

    public SquareLinearLayoutByHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLinearLayoutByHeight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(21)
    public SquareLinearLayoutByHeight(Context context, AttributeSet attrs, int defStyleAttr,
                              int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children keep the sizes from the parent pass with the original width spec and are not
        // measured again. For example, 200x64 becomes 64x64 for this layout only.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int height = getMeasuredHeight();
        setMeasuredDimension(height, height);
    }
}
