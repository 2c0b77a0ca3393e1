/*
 * A LinearLayout whose height is its measured width times a ratio, read from layout XML or set in
 * code. The XML constructors read the ratio attribute. onMeasure lets LinearLayout measure first,
 * then replaces only the height.
 */
package com.syvarex.android.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.syvarex.android.R;

public class FixedRatioLinearLayout extends LinearLayout {


    /**
     * Kept only when the view is built from code; every XML constructor overwrites it, with 1 when
     * the attribute is absent.
     */
    public float ratio = 0.75f;

    public FixedRatioLinearLayout(Context context) {
        super(context);
    }

    public FixedRatioLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRatioFromXml(attrs);

    }

    public FixedRatioLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setRatioFromXml(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FixedRatioLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setRatioFromXml(attrs);
    }

    private void setRatioFromXml(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FixedRatioImageViewStyleable);
        ratio = a.getFloat(R.styleable.FixedRatioImageViewStyleable_ratio, 1f);
        a.recycle();
        requestLayout();
    }

    public float getRatio() {
        return ratio;
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // The cast truncates: width 401 at ratio 0.75 gives 300.75, so the height is 300. Children
        // were already measured by super against the parent's height spec, not against this
        // height.
        int height = (int) (width * ratio);
        setMeasuredDimension(width, height);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
