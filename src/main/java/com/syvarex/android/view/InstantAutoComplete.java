/*
 * An autocomplete field with the length threshold switched off.
 */
package com.syvarex.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * AutoComplete text view that filters on any input length, even when empty.
 */
public class InstantAutoComplete extends AppCompatAutoCompleteTextView {
    public InstantAutoComplete(Context context) {
        super(context);
    }

    public InstantAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InstantAutoComplete(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * AutoCompleteTextView checks this before filtering on a text change, so any threshold set
     * through setThreshold or XML has no effect here.
     */
    @Override
    public boolean enoughToFilter() {
        return true;
    }
}
