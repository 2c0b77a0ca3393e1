/*
 * A FrameLayout that holds one centred text view over a rounded GradientDrawable. The filled flag,
 * the enabled state and the text are set independently, and setFilled and setEnabled both repaint
 * through applyStyle.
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
 * A discount tag showing "N%": filled shows white text on the brand colour, otherwise the brand
 * colour outlines it. A disabled tag is greyed out.
 */
public class Discount extends FrameLayout {

    private final LocaleAwareTextView textView;
    private final GradientDrawable background = new GradientDrawable();
    private boolean filled;

    public Discount(Context context) {
        this(context, null);
    }

    public Discount(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new LocaleAwareTextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // 4 dp in pixels, e.g. 8 px at density 2: that gives 16 px of padding at the sides, 4 px
        // above and below, and a 24 px corner radius.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding * 2, padding / 2, padding * 2, padding / 2);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        background.setCornerRadius(padding * 3);
        setBackground(background);
        // Called here as well, so a new tag starts out enabled and outlined.
        applyStyle();
    }

    /** Shows the percentage, e.g. 15 as "15%". */
    public void setText(int percent) {
        textView.setText(percent + "%");
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
        applyStyle();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        applyStyle();
    }

    private void applyStyle() {
        // One colour drives stroke, fill and text. When filled it colours the stroke and the fill,
        // with white text; when outlined it colours the stroke and the text, on white.
        int color = isEnabled() ? ContextCompat.getColor(getContext(), R.color.colorPrimary) : Color.GRAY;
        // A 1 dp stroke, truncated to whole pixels.
        int stroke = (int) getResources().getDisplayMetrics().density;
        background.setStroke(stroke, color);
        background.setColor(filled ? color : Color.WHITE);
        textView.setTextColor(filled ? Color.WHITE : color);
    }
}
