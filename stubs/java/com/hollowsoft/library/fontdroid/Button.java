/*
 * Stand-in for fontdroid's Button (com.hollowsoft.library.fontdroid), which no registry serves: an
 * AppCompat Button that takes its typeface from the Typeface attributes (typefaceAssetPath,
 * typefaceFilePath, typefaceCache).
 */
package com.hollowsoft.library.fontdroid;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class Button extends AppCompatButton {

    public Button(Context context) {
        this(context, null);
    }

    public Button(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public Button(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypefaceCache.apply(this, attrs, defStyleAttr);
    }
}
