/*
 * Stand-in for fontdroid's TextView (com.hollowsoft.library.fontdroid), which no registry serves: an
 * AppCompat TextView that takes its typeface from the Typeface attributes (typefaceAssetPath,
 * typefaceFilePath, typefaceCache).
 */
package com.hollowsoft.library.fontdroid;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextView extends AppCompatTextView {

    public TextView(Context context) {
        this(context, null);
    }

    public TextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypefaceCache.apply(this, attrs, defStyleAttr);
    }
}
