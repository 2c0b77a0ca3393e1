package com.syvarex.android.interfaces;

import com.syvarex.android.model.ActiveOrder;

/**
 * Sent and not-sent button callbacks. Both receive the ActiveOrder.
 */
public interface OnActiveOrderFragmentButtonClickListener {
    void onFoodIsSendButtonClick(ActiveOrder order);
    void onFoodIsNotSendButtonClick(ActiveOrder order);
}
