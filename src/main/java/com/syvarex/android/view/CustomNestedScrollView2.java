package com.syvarex.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The scroll container of the social main list: a NestedScrollView2 under its own name.
 */
public class CustomNestedScrollView2 extends NestedScrollView2 {

    public CustomNestedScrollView2(@NonNull Context context) {
        super(context);
    }

    public CustomNestedScrollView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNestedScrollView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
