package com.syvarex.android.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.syvarex.android.R;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.view.AutofitTextView;

/**
 * A TextView that can show the numbers of its text as Persian digits.
 */
public class RTextView extends AutofitTextView {

	/**
	 * Defaults to true, so the one-argument constructor converts digits.
	 */
	public boolean shouldReplacePersianNumbers = true;

	public RTextView(Context context) {
		super(context);
	}

	public RTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
        applyAttributes(attrs, 0);
	}

	public RTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
        applyAttributes(attrs, defStyleAttr);
	}

	public final void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        // Skipped in the layout editor, where the flag keeps its default.
        if (!isInEditMode()) {
            // Reads whether numbers should be replaced with Persian digits
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.Typeface, defStyleAttr, R.style.TextAppearance_Hollow);
            // If the attribute is absent, true is used.
            this.shouldReplacePersianNumbers = ta.getBoolean(R.styleable.Typeface_shouldReplacePersianNumber, true);
            // The TypedArray must be recycled once it has been read.
            ta.recycle();
        }
        // Text set by the superclass constructor ran before the flag was initialised.
        if (shouldReplacePersianNumbers) {
            setText(getText());
        }
    }


	public boolean isShouldReplacePersianNumbers() {
		return shouldReplacePersianNumbers;
	}

	public void setShouldReplacePersianNumbers(boolean shouldReplacePersianNumbers) {
		this.shouldReplacePersianNumbers = shouldReplacePersianNumbers;
	}


	@Override
	public void setText(CharSequence text, TextView.BufferType type) {
		// Null text passes through unconverted. Converted text goes through toString(), so spans
		// on a Spannable are not kept.
		if (text != null && shouldReplacePersianNumbers) {
			// Converts numbers to Persian digits...
			text = NumberHelper.with().toPersianNumber(text.toString());

			super.setText(text, type);
		} else {
			super.setText(text, type);
		}
	}

}
