/*
 * A ViewPager whose swipe handling can be switched off, either from the pagingEnabled XML
 * attribute or at runtime through setPagingEnabled.
 */
package com.syvarex.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.syvarex.android.R;

public class NoSwipeViewPager extends ViewPager {

   public boolean pagingEnabled = true;

    public NoSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    public final void loadAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.NoSwipe);
        // A missing attribute leaves paging enabled.
        pagingEnabled  =  typedArray.getBoolean(R.styleable.NoSwipe_pagingEnabled, true);
        typedArray.recycle();
    }

    public boolean isPagingEnabled() {
        return pagingEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Short-circuit: when paging is disabled, ViewPager never sees the event, so no drag
        // starts and returning false passes the event back to the parent. Page changes made in
        // code still work.
        return this.pagingEnabled && super.onTouchEvent(event);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return this.pagingEnabled && super.onInterceptTouchEvent(event);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }
}
