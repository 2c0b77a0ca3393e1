/*
 * Callback for a delete tap, given the int position it applies to.
 */
package com.syvarex.android.interfaces;

public interface OnDeleteButtonClickListener {
    void onDeleteButtonClick(int position);
}
