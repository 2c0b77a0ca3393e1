/*
 * Declares callbacks for a food list, covering image, add, remove and item clicks, plus opening or
 * closing coupons.
 */
package com.syvarex.android.interfaces;

import com.syvarex.android.model.Food;
import com.syvarex.android.model.FoodVariationContainer;

public interface OnFoodListClickListener {
     /**
      * Passes the variation container along with the food and its position, so the handler has the
      * variations for the tapped item.
      */
     void onImageClick(FoodVariationContainer variationContainer, Food data, int itemPosition);

    void onAddButtonClick(Food foodItem, int itemPosition);

    void onRemoveButtonClick(Food data, int itemPosition);

    void onItemClick(Food foodItem, int itemPosition);

    void onMoreCouponsClick();

    void onCloseCouponsClick();
}
