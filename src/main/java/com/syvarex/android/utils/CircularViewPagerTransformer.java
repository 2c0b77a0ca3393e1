/*
 * Page transformer that tilts each page by 40 degrees per page of offset, around a pivot
 * two-thirds down its height.
 */
package com.syvarex.android.utils;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

public class CircularViewPagerTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        // Pages to the right pivot on their left edge; position 0.5 turns 20 degrees there.
        if (position > 0) {
            view.setPivotX(0);
        } else {
            view.setPivotX(view.getWidth());
        }
        view.setPivotY(view.getHeight() / 1.5f);
        view.setRotation(40f*position);
    }
}
