/*
 * Declares a hide callback that tells whether it came from a back press.
 */
package com.syvarex.android.interfaces;

public interface OnHideButtonClickListener {
     void onHideButtonClick(boolean isBackPress);
}
