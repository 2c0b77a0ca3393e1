/*
 * Declares a press callback that returns a float to the caller.
 */
package com.syvarex.android.interfaces;

public interface OnScalableViewClickListener {
    float onPress();
}
