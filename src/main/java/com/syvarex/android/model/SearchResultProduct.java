/*
 * Holds one product search hit as read-only fields, with the selling vendor as a nested Vendor.
 * Vendor also extends SearchResultParent, so it can stand as a result of its own. Neither class
 * has setters or constructors, so a value not filled when the object is built keeps its Java
 * default: 0, false or null.
 */
package com.syvarex.android.model;

/**
 * A product found by search, with the vendor that sells it. discount is a ratio (0.2 = 20%) and
 * rating is out of 10 after multiplying by 10.
 */
public class SearchResultProduct extends SearchResultParent {
    private int id;
    private String description;
    private String image;
    private int price;
    /**
     * discount and rating are floats here, while Vendor's discount is a double, so code reading
     * both must not assume one type.
     */
    private float discount;
    private float rating;
    private Vendor vendor;

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public int getPrice() {
        return price;
    }

    public float getDiscount() {
        return discount;
    }

    public float getRating() {
        return rating;
    }

    public Vendor getVendor() {
        return vendor;
    }

    /**
     * The vendor of a found product, or a vendor found by itself. deliveryFee -1 means unknown.
     */
    public static class Vendor extends SearchResultParent {
        private String code;
        private String type;
        private String childType;
        private String logo;
        private String address;
        private String description;
        private String delay;
        /**
         * A Vendor built without this value holds 0 rather than the -1 that stands for an unknown
         * fee.
         */
        private int deliveryFee;
        private double discount;
        private float rating;
        private int couponCount;
        /**
         * hasCoupon and couponCount are stored apart; neither is derived from the other, and the
         * getter keeps the odd name isHasCoupon.
         */
        private boolean hasCoupon;
        private boolean express;
        private boolean deliver;
        private boolean open;
        /**
         * express, deliver, open and preOrderEnabled are separate flags; no getter combines them.
         */
        private boolean preOrderEnabled;

        public String getCode() {
            return code;
        }

        public String getType() {
            return type;
        }

        public String getChildType() {
            return childType;
        }

        public String getLogo() {
            return logo;
        }

        public String getAddress() {
            return address;
        }

        public String getDescription() {
            return description;
        }

        public String getDelay() {
            return delay;
        }

        public int getDeliveryFee() {
            return deliveryFee;
        }

        public double getDiscount() {
            return discount;
        }

        public float getRating() {
            return rating;
        }

        public int getCouponCount() {
            return couponCount;
        }

        public boolean isHasCoupon() {
            return hasCoupon;
        }

        public boolean isExpress() {
            return express;
        }

        public boolean isDeliver() {
            return deliver;
        }

        public boolean isOpen() {
            return open;
        }

        public boolean isPreOrderEnabled() {
            return preOrderEnabled;
        }
    }
}
