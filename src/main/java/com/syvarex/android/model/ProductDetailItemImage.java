/*
 * Detail row of TYPE_IMAGE that keeps the caller's LinkedHashMap from FoodImage to Food by
 * reference, so the entries stay in insertion order.
 */
package com.syvarex.android.model;

import java.util.LinkedHashMap;

public class ProductDetailItemImage extends ProductDetailItem {
    private LinkedHashMap<FoodImage, Food> images;

    public ProductDetailItemImage(LinkedHashMap<FoodImage, Food> images) {
        super(ProductDetailItem.TYPE_IMAGE);
        this.images = images;
    }

    public LinkedHashMap<FoodImage, Food> getImages() {
        return images;
    }
}
