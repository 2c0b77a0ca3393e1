/*
 * Detail row of TYPE_TOP_IMAGES that holds a list of FoodImage, a currentItem int and a float
 * discountRatio. currentItem and discountRatio can change after construction, but the list itself
 * cannot be replaced.
 */
package com.syvarex.android.model;

import java.util.ArrayList;

public class ProductDetailItemTopImages extends ProductDetailItem {
    private int currentItem;
    private float discountRatio;
    /**
     * The constructor always overwrites this empty list with its argument, so passing null leaves
     * images null rather than empty.
     */
    private ArrayList<FoodImage> images = new ArrayList<>();

    public ProductDetailItemTopImages(ArrayList<FoodImage> images,int currentItem,float discountRatio) {
        super(ProductDetailItem.TYPE_TOP_IMAGES);
        this.images = images;
        this.currentItem = currentItem;
        this.discountRatio = discountRatio;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public float getDiscountRatio() {
        return discountRatio;
    }

    public ArrayList<FoodImage> getImages() {
        return images;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    public void setDiscountRatio(float discountRatio) {
        this.discountRatio = discountRatio;
    }
}
