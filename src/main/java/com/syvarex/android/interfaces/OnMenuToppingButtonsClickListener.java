/*
 * Callbacks for delete, accept and hide buttons; accept passes the chosen Food, hide a flag.
 */
package com.syvarex.android.interfaces;

import com.syvarex.android.model.Food;

public interface OnMenuToppingButtonsClickListener {
    void onToppingDeleteButtonClick();
    void onToppingAcceptButtonClick(Food selectedToppingSelection);
    void onToppingHideButtonClick(boolean isEnabled);
}
