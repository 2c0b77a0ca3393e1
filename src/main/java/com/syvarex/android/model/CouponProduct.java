package com.syvarex.android.model;

/**
 * A product a coupon adds to the basket; its price counts quantity times.
 */
public class CouponProduct {
    private int id;
    private String title;
    private int price;
    private int quantity;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }
}
