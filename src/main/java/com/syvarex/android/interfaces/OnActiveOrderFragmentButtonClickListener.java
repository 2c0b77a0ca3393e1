package com.syvarex.android.interfaces;

import com.syvarex.android.model.ActiveOrder;

/**
 * Sent and not-sent button callbacks. Both receive an ActiveOrder, passed as statusCode.
 */
public interface OnActiveOrderFragmentButtonClickListener {
    void onFoodIsSendButtonClick(ActiveOrder statusCode);
    void onFoodIsNotSendButtonClick(ActiveOrder statusCode);
}
