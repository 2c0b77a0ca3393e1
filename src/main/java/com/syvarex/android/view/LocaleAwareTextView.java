/*
 * A TextView that, unless turned off, passes every text it is given through NumberHelper's
 * toPersianNumber before showing it. The switch comes from the shouldReplacePersianNumber
 * attribute of the Typeface styleable, which defaults to true, and the setter can change it later.
 */
package com.syvarex.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.syvarex.android.R;
import com.syvarex.android.helper.NumberHelper;

public class LocaleAwareTextView extends AppCompatTextView {
    /**
     * Any setText call made from within the superclass constructor runs before this initializer,
     * while the flag is still false, so init converts such text again.
     */
    public boolean shouldReplacePersianNumbers = true;

    /**
     * This constructor skips init, so no attributes are read and the flag keeps its default of
     * true.
     */
    public LocaleAwareTextView(final Context context) {
        super(context);
    }

    public LocaleAwareTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public LocaleAwareTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    public boolean isShouldReplacePersianNumbers() {
        return shouldReplacePersianNumbers;
    }

    public final void init(AttributeSet attrs, int defStyle) {
        // In the layout editor the attributes are not read and the flag keeps its current value.
        if (!isInEditMode()) {
            // Load attributes
            TypedArray ta = getContext().obtainStyledAttributes(
                    attrs, R.styleable.Typeface, defStyle, R.style.TextAppearance_Hollow);

            shouldReplacePersianNumbers = ta.getBoolean(R.styleable.Typeface_shouldReplacePersianNumber, true);

            ta.recycle();
        }
        // Text set by the superclass constructor ran before the flag was initialised.
        if (shouldReplacePersianNumbers) {
            setText(getText());
        }
    }

    /**
     * The new value only affects later setText calls; text already shown is neither converted nor
     * restored.
     */
    public void setShouldReplacePersianNumbers(boolean shouldReplacePersianNumbers) {
        this.shouldReplacePersianNumbers = shouldReplacePersianNumbers;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // The text is turned into a plain String before conversion, so spans or styling in the
        // CharSequence are lost. A null text is passed through unchanged.
        if (text != null && shouldReplacePersianNumbers) {
            text = NumberHelper.with().toPersianNumber(text.toString());
            super.setText(text, type);
        } else {
            super.setText(text, type);
        }
    }
}
