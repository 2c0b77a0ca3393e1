package com.syvarex.android.api.response;

import com.syvarex.android.model.OrderInfo;
import java.util.ArrayList;

/**
 * One page of the user's past orders; count is the total on the server.
 */
public class OrdersHistory {
    private ArrayList<OrderInfo> ordersInfo = new ArrayList<>();
    private int pageSize;
    private int count;

    public ArrayList<OrderInfo> getOrdersInfo() {
        return ordersInfo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getCount() {
        return count;
    }
}
