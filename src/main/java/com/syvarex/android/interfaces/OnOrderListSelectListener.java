/*
 * Declares callbacks for opening an order, following it, or sending a comment.
 */
package com.syvarex.android.interfaces;

public interface OnOrderListSelectListener {

       void onItemSelect(int orderId);
    void onFollowOrderSelect(int orderId);
    void onSendCommentSelect(int position);
}
