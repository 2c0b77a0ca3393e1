/*
 * Declares callbacks for adding or removing basket items by position and for removing or changing
 * a coupon.
 */
package com.syvarex.android.interfaces;

import com.syvarex.android.model.Food;

public interface OnBasketProductListClickListener {
    void onRemoveButtonClick(int position, Food data);

    void onAddButtonClick(int position, Food foodItem);

    void onCouponRemove();

    void onCouponChange();
}
