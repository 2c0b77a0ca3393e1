/*
 * Main page item wrapping one ActiveOrder. It passes 80 to MainPageItem, where each other item
 * kind passes its own value.
 */
package com.syvarex.android.model;

public class MainPageItemActiveOrder extends MainPageItem {

    private ActiveOrder data;

    public MainPageItemActiveOrder(ActiveOrder data) {
        super(80);
        this.data = data;
    }

    public ActiveOrder getData() {
        return data;
    }

    public void setData(ActiveOrder data) {
        this.data = data;
    }
}
