/*
 * Sizes an image view so that its height is derived from the width the parent grants it. The ratio
 * is read once from the XML attributes when the view is inflated, and setRatio can change it
 * later. It is applied after the normal measure pass on every layout, and the height that pass
 * computed is discarded.
 */
package com.syvarex.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.syvarex.android.R;

/**
 * An image whose height always follows its measured width times ratio (the FixedRatioImageView
 * ratio attribute, 1 when absent), like FixedRatioLinearLayout.
 */
public class FixedRatioImageViewLayout extends AppCompatImageView {

    public float ratio = 1f;

    public FixedRatioImageViewLayout(Context context) {
        super(context);
    }

    public FixedRatioImageViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRatioFromXml(attrs);
    }

    public FixedRatioImageViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setRatioFromXml(attrs);
    }

    private void setRatioFromXml(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FixedRatioImageViewStyleable);
        // A missing attribute leaves 1, which gives a square view; the TypedArray is recycled as
        // soon as the value is read.
        ratio = a.getFloat(R.styleable.FixedRatioImageViewStyleable_ratio, 1f);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // A width of 300 px with ratio 0.75 gives 225 px; the cast truncates, so 300 × 0.333 gives
        // 99 rather than 100.
        setMeasuredDimension(width, (int) (width * ratio));
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }
}
