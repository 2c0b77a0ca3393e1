/*
 * Declares callbacks for a selected image position and for clicks outside it.
 */
package com.syvarex.android.interfaces;

public interface OnItemImageClickListener{
    void onItemSelect(int position);
    void onOutSideClick(int position);
}
