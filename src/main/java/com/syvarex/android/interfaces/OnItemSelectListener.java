/*
 * Declares a single callback that reports a selected list position.
 */
package com.syvarex.android.interfaces;

public interface OnItemSelectListener {

    void onItemSelect(int position);
}
