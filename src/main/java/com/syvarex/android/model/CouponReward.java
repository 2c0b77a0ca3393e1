/*
 * Holds what a coupon grants: discounts on the basket, tax, packaging and delivery, plus a list of
 * extra products. Every field starts null and stays null unless set or filled when a Coupon is
 * deserialized, so callers check each one before use.
 */
package com.syvarex.android.model;

import java.util.ArrayList;

public class CouponReward {
    private Discount             basketDiscount;
    private Discount             taxDiscount;
    private Discount             packagingDiscount;
    private Discount             deliveryDiscount;
    private ArrayList<CouponProduct> extraProducts;

    public Discount getBasketDiscount() {
        return basketDiscount;
    }

    public Discount getDeliveryDiscount() {
        return deliveryDiscount;
    }

    public ArrayList<CouponProduct> getExtraProducts() {
        return extraProducts;
    }

    public Discount getPackagingDiscount() {
        return packagingDiscount;
    }

    public Discount getTaxDiscount() {
        return taxDiscount;
    }

    public void setBasketDiscount(Discount basketDiscount) {
        this.basketDiscount = basketDiscount;
    }

    public void setDeliveryDiscount(Discount deliveryDiscount) {
        this.deliveryDiscount = deliveryDiscount;
    }

    public void setExtraProducts(ArrayList<CouponProduct> extraProducts) {
        this.extraProducts = extraProducts;
    }

    public void setPackagingDiscount(Discount packagingDiscount) {
        this.packagingDiscount = packagingDiscount;
    }

    public void setTaxDiscount(Discount taxDiscount) {
        this.taxDiscount = taxDiscount;
    }
}
