/*
 * Rotates each ViewPager page by 40 degrees per page of offset, about a point two thirds of the
 * way down the page, so pages swing along an arc.
 */
package com.syvarex.android.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CircularViewPagerTransformer implements ViewPager.PageTransformer {
    private static final float ROTATION_ANGLE = 40f;

    @Override
    public void transformPage(View page, float position) {
        float pivotX;
        // Pages right of centre turn on their left edge, and the rest turn on their right edge;
        // position 0.5 gives 20 degrees.
        if (position > 0) {
            pivotX = 0;
        } else {
            pivotX = page.getWidth();
        }

        float pivotY = page.getHeight() / 1.5f;
        page.setPivotX(pivotX);
        page.setPivotY(pivotY);
        page.setRotation(ROTATION_ANGLE * position);
    }
}
