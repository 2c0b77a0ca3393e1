/*
 * Image view measured as a square whose side is the height from the normal image measurement, so
 * the width follows the height.
 */
package com.syvarex.android.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageViewByHeight extends AppCompatImageView {

    public SquareImageViewByHeight(Context context) {
        super(context);
    }

    public SquareImageViewByHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageViewByHeight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(21)
    public SquareImageViewByHeight(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Super measures first. A result of 90x140 is then replaced by 140x140, even where 140 is
        // more than the width the parent allowed, because setMeasuredDimension does not consult
        // the spec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int height = getMeasuredHeight();
        setMeasuredDimension(height,height);
    }
}
