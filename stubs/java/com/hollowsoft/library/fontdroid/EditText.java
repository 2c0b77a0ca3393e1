/*
 * Stand-in for fontdroid's EditText (com.hollowsoft.library.fontdroid), which no registry serves: an
 * AppCompat EditText that takes its typeface from the Typeface attributes (typefaceAssetPath,
 * typefaceFilePath, typefaceCache).
 */
package com.hollowsoft.library.fontdroid;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EditText extends AppCompatEditText {

    public EditText(Context context) {
        this(context, null);
    }

    public EditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypefaceCache.apply(this, attrs, defStyleAttr);
    }
}
