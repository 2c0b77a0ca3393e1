/*
 * Holds a count, a page size and a list of ReorderInfo entries.
 */
package com.syvarex.android.api.response;

import com.syvarex.android.model.ReorderInfo;

import java.util.ArrayList;

public class ReordersResponse {

    /**
     * count and pageSize default to 0 and are not derived from the size of the list.
     */
    private int count;
    private int pageSize;
    /**
     * The field is named orders, but its accessors are getOrdersInfo and setOrdersInfo. It starts
     * as an empty list, so the getter returns a list until a setter passes null.
     */
    private ArrayList<ReorderInfo> orders = new ArrayList<>();

    public ReordersResponse() {
    }

    public int getCount() {
        return count;
    }

    public ArrayList<ReorderInfo> getOrdersInfo() {
        return orders;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setOrdersInfo(ArrayList<ReorderInfo> ordersInfo) {
        this.orders = ordersInfo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
