/*
 * Declares a callback that reports when a progress bar should show or hide.
 */
package com.syvarex.android.interfaces;

public interface OnAutoCompleteStateChanged {
     void onProgressBarVisibityChange(boolean isVisible);
}
