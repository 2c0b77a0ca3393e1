/*
 * Detail row of TYPE_NON_VARIANT that pairs a Food with a list of ZooketCategory. The Food is
 * fixed at construction, while the category list can later be swapped with setZooketCategories.
 * Both are stored by reference, not copied.
 */
package com.syvarex.android.model;

import com.syvarex.android.zooket.model.ZooketCategory;

import java.util.ArrayList;

public class ProductDetailItemNonVariant extends ProductDetailItem {
    private Food food;
    private ArrayList<ZooketCategory> zooketCategories;

    public ProductDetailItemNonVariant(Food food, ArrayList<ZooketCategory> zooketCategories) {
        super(ProductDetailItem.TYPE_NON_VARIANT);
        this.food = food;
        this.zooketCategories = zooketCategories;
    }

    public Food getFood() {
        return food;
    }

    public ArrayList<ZooketCategory> getZooketCategories() {
        return zooketCategories;
    }

    public void setZooketCategories(ArrayList<ZooketCategory> zooketCategories) {
        this.zooketCategories = zooketCategories;
    }
}
