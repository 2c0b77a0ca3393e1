/*
 * Detail row of TYPE_VARIANT that wraps one FoodVariationContainer, set once in the constructor
 * and read through its getter.
 */
package com.syvarex.android.model;

public class ProductDetailItemVariant extends ProductDetailItem {
    private FoodVariationContainer foodVariationContainer;

    public ProductDetailItemVariant(FoodVariationContainer foodVariationContainer) {
        super(ProductDetailItem.TYPE_VARIANT);
        this.foodVariationContainer = foodVariationContainer;
    }

    public FoodVariationContainer getFoodVariationContainer() {
        return foodVariationContainer;
    }
}
