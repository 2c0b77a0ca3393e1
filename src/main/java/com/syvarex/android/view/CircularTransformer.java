/*
 * Tilts each slider page about a side edge at mid-height, pivoting on its left edge when position
 * is positive and its right edge otherwise.
 */
package com.syvarex.android.view;

import android.view.View;

import com.daimajia.slider.library.Transformers.BaseTransformer;
import com.nineoldandroids.view.ViewHelper;

public class CircularTransformer extends BaseTransformer {
    @Override
    protected void onTransform(View view, float position) {
        ViewHelper.setPivotX(view,position>0?0:view.getWidth());
        ViewHelper.setPivotY(view, view.getHeight()/2);
        // Rotation grows by 40 degrees per page of offset, so position 0.5 gives 20 degrees and -1
        // gives -40.
        ViewHelper.setRotation(view,position*40);

    }
    @Override
    public boolean isPagingEnabled() {
        return true;
    }
}
