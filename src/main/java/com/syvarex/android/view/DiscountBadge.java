/*
 * Draws its percentage as white text on a primary-coloured oval, behind a text view padded by 6 dp
 * on each side.
 */
package com.syvarex.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.syvarex.android.R;

/**
 * A round badge showing a discount percentage, e.g. 12.5 as "12.5%" and 20 as "20%".
 */
public class DiscountBadge extends FrameLayout {

    private final LocaleAwareTextView textView;

    public DiscountBadge(Context context) {
        this(context, null);
    }

    public DiscountBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new LocaleAwareTextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        GradientDrawable circle = new GradientDrawable();
        // OVAL fills the view's bounds, so the badge is a circle only when its width and height
        // match.
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        setBackground(circle);
    }

    public void setText(double percent) {
        // Whole values go through long to drop the trailing .0. Other values print as Java's
        // default text for a double with no rounding, e.g. 33.333 as 33.333.
        String value = percent == Math.floor(percent) ? String.valueOf((long) percent) : String.valueOf(percent);
        textView.setText(value + "%");
    }
}
