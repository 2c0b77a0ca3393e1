/*
 * Detail row of TYPE_COMMENT that wraps one BaseCommentModel, fixed at construction since no
 * setter exists.
 */
package com.syvarex.android.model;

public class ProductDetailItemComment extends ProductDetailItem {
    private BaseCommentModel restaurantComment;

    public ProductDetailItemComment(BaseCommentModel restaurantComment) {
        super(ProductDetailItem.TYPE_COMMENT);
        this.restaurantComment = restaurantComment;
    }

    public BaseCommentModel getRestaurantComment() {
        return restaurantComment;
    }
}
