/*
 * Holds a Restaurant together with its menu categories, coupons and stock items.
 */
package com.syvarex.android.api.response;

import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.MenuCategory;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.StockItem;

import java.util.ArrayList;

public class VendorDetails {
    /**
     * None of the four fields has a default, so each getter returns null until its setter is
     * called or the reply supplies the value.
     */
    private Restaurant vendor;
    /**
     * The three lists are independent; nothing here links a StockItem or Coupon to a MenuCategory
     * or checks any of them against the vendor.
     */
    private ArrayList<MenuCategory> menus;
    private ArrayList<Coupon> coupons;
    private ArrayList<StockItem> stocks;

    public VendorDetails() {
    }

    public ArrayList<Coupon> getCoupons() {
        return coupons;
    }

    public ArrayList<MenuCategory> getMenus() {
        return menus;
    }

    public ArrayList<StockItem> getStocks() {
        return stocks;
    }

    public Restaurant getVendor() {
        return vendor;
    }

    public void setCoupons(ArrayList<Coupon> coupons) {
        this.coupons = coupons;
    }

    public void setMenus(ArrayList<MenuCategory> menus) {
        this.menus = menus;
    }

    public void setStocks(ArrayList<StockItem> stocks) {
        this.stocks = stocks;
    }

    public void setVendor(Restaurant vendor) {
        this.vendor = vendor;
    }
}
