package com.syvarex.android.View;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Square image view for the order-status animations: always as tall as it is wide.
 */
public class SquareGifImageView extends AppCompatImageView {

    public SquareGifImageView(Context context) {
        super(context);
    }

    public SquareGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
