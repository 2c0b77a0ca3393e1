/*
 * Stores the size last given to the view in maxTextSize. Whenever the text, that size or the width
 * changes, it measures the text as a single line. It then steps the size down one pixel at a time
 * until the text fits or the size reaches a quarter of the maximum.
 */
package com.syvarex.android.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A single-line-friendly text view that shrinks its text size until the text fits its width, never
 * below a quarter of the size it was given; the given size is restored when the text fits again.
 */
public class AutofitTextView extends AppCompatTextView {

    private float maxTextSize;
    private final Paint measurePaint = new Paint();

    public AutofitTextView(Context context) {
        super(context);
        maxTextSize = getTextSize();
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        maxTextSize = getTextSize();
        // The new size becomes the maximum before refitting. refit itself calls super.setTextSize,
        // so a fitted size never replaces the maximum.
        refit(getWidth());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refit(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) refit(w);
    }

    private void refit(int width) {
        int available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Width is 0 before layout and during the super constructor, when measurePaint is not yet
        // set, so refit returns here.
        if (available <= 0 || maxTextSize <= 0) return;
        String text = getText().toString();
        measurePaint.set(getPaint());
        float size = maxTextSize;
        float min = maxTextSize / 4;
        measurePaint.setTextSize(size);
        // For example, with a 40 px maximum the loop stops at the first size whose text fits, or
        // at 10 px even if the text still overflows.
        while (size > min && measurePaint.measureText(text) > available) {
            size -= 1;
            measurePaint.setTextSize(size);
        }
        if (size != getTextSize()) super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
