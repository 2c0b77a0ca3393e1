/*
 * Declares a single callback that reports a back action from a text field.
 */
package com.syvarex.android.interfaces;

public interface OnEditTextBackListener {
    public void onBack();
}
