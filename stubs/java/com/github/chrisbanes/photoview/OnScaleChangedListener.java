/*
 * Stand-in for PhotoView 2.x's OnScaleChangedListener (com.github.chrisbanes.photoview), which no
 * registry serves: told each scale step (the factor of that step) and its focus point.
 */
package com.github.chrisbanes.photoview;

public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
