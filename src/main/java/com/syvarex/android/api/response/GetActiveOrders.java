/*
 * Wraps the list of ActiveOrder items that Gson reads from the JSON key orders.
 */
package com.syvarex.android.api.response;

import com.google.gson.annotations.SerializedName;
import com.syvarex.android.model.ActiveOrder;

import java.util.ArrayList;

public class GetActiveOrders {
    /**
     * The annotation maps the key orders onto this field. The field has no default, so it is null
     * when the key is absent.
     */
    @SerializedName("orders")
    public ArrayList<ActiveOrder> activeOrders;

    public GetActiveOrders() {
    }

    public ArrayList<ActiveOrder> getActiveOrders() {
        return activeOrders;
    }

    public void setActiveOrders(ArrayList<ActiveOrder> activeOrders) {
        this.activeOrders = activeOrders;
    }
}
