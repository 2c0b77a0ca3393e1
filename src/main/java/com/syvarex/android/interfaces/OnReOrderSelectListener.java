/*
 * Callback that receives the int id of the order selected for reordering.
 */
package com.syvarex.android.interfaces;

public interface OnReOrderSelectListener {
    void onReOrderSelect(int orderId);
}
