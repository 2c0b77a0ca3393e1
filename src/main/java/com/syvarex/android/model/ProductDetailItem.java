/*
 * Base class for rows of a product detail list, told apart by the int type code each subclass
 * passes to this constructor. getItem hands back the same object cast to whichever subclass the
 * caller expects.
 */
package com.syvarex.android.model;

public class ProductDetailItem {
    public static final int TYPE_TOP_IMAGES = 1;
    public static final int TYPE_NON_VARIANT = 2;
    public static final int TYPE_VARIANT = 3;
    public static final int TYPE_DESCRIPTION = 4;
    public static final int TYPE_IMAGE = 5;
    public static final int TYPE_COMMENT_TITLE = 6;
    public static final int TYPE_COMMENT = 7;
    public static final int TYPE_MY_COMMENT = 8;
    public static final int TYPE_CATEGORY = 9;
    public int type;

    public ProductDetailItem(int type){
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Unchecked cast: the caller's target type chooses T. If it does not match the real subclass,
     * ClassCastException surfaces at the caller's assignment, not inside this method.
     */
    public <T extends ProductDetailItem> T getItem() {
        return (T) this;
    }
}
