/*
 * Detail row of TYPE_DESCRIPTION that carries both a FoodVariationContainer and a Food, stored as
 * passed with no null checks. Neither can be replaced after construction.
 */
package com.syvarex.android.model;

public class ProductDetailItemDescription extends ProductDetailItem{
    private FoodVariationContainer foodVariationContainer;
    private Food food;

    public ProductDetailItemDescription(FoodVariationContainer foodVariationContainer, Food food) {
        super(ProductDetailItem.TYPE_DESCRIPTION);
        this.foodVariationContainer = foodVariationContainer;
        this.food = food;
    }

    public Food getFood() {
        return food;
    }

    public FoodVariationContainer getFoodVariationContainer() {
        return foodVariationContainer;
    }
}
