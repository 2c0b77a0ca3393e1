/*
 * Declares a callback that reports a checked state for a list position.
 */
package com.syvarex.android.interfaces;

public interface OnCheckChangedListener {

     void onCheckChange(int position, boolean check);
}
