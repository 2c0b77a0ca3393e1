/*
 * Keeps a list of active orders, each an id and a status name, as one JSON array in its own
 * preferences store, and stamps every write so a caller can tell whether the stored list is newer
 * than its last read. saveActiveOrder loads the list, updates or appends the given order, and
 * writes the whole list back through saveActiveOrders, which records the push time. savePullTime
 * records when a consumer last read, and isNewPushAvailable compares the two stamps. One instance
 * is shared across the process through with().
 */
package com.syvarex.android.Helper;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvarex.android.helper.SharedPreferencesHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.ActiveOrder;

import java.util.ArrayList;

public class ActiveOrdersManager {

    private static ActiveOrdersManager instance;
    private SharedPreferencesHelper preferences;
    private static final String SHARED_PREFERENCES_NAME = "ActiveOrdersManager-SyvaRex";
    private Context context;

    private static final String KEY_ACTIVE_ORDERS = "KEY_ACTIVE_ORDERS";
    private static final String KEY_PUSH_TIME = "KEY_PUSH_TIME";
    private static final String KEY_PULL_TIME = "KEY_PUll_TIME";

    private ActiveOrdersManager(Context context) {
        this.context = context;
        preferences = new SharedPreferencesHelper(context, SHARED_PREFERENCES_NAME);
    }

    /**
     * Synchronized so that concurrent first calls build a single instance; once it exists, later
     * calls return it and their context argument is not used.
     */
    public static synchronized ActiveOrdersManager with(Context context) {
        if (instance == null) {
            instance = new ActiveOrdersManager(context);
        }

        return instance;
    }

    public void saveActiveOrder(int orderId,String orderStatus) {
        ActiveOrder activeOrder=new ActiveOrder();
        activeOrder.setStatusName(orderStatus);
        activeOrder.setOrderId(orderId);

        ArrayList<ActiveOrder> orders = getActiveOrders();
        if (orders != null) {
            boolean found = false;
            // The loop does not stop at the first match, so every entry with this id gets the new
            // status, and none is appended.
            for (int i=0;i<orders.size();i++){
                if (orders.get(i).getOrderId() == orderId){
                    orders.get(i).setStatusName(orderStatus);
                    found = true;
                }
            }
            // an order not stored yet is appended to the list
            if (!found) {
                orders.add(activeOrder);
            }
        } else {
            // A null list means nothing parseable is stored yet, so a new list is started with
            // just this order.
            orders =new ArrayList<>();
            orders.add(activeOrder);
        }
        saveActiveOrders(orders);
    }

    public boolean isActiveOrderExist() {
        return (getActiveOrders()!=null && getActiveOrders().size()>0);
    }

    public ArrayList<ActiveOrder> getActiveOrders() {
        ArrayList<ActiveOrder> activeOrders = null;
        String activeOrdersStringJson = preferences.getString(KEY_ACTIVE_ORDERS);

        if (ValidatorHelper.isValidString(activeOrdersStringJson)) {
            Gson gson = new Gson();
            activeOrders = gson.fromJson(activeOrdersStringJson, new TypeToken<ArrayList<ActiveOrder>>(){}.getType());
        }

        return activeOrders;
    }

    public void saveActiveOrders(ArrayList<ActiveOrder> activeOrders) {
        Gson gson = new Gson();
        preferences.putString(KEY_ACTIVE_ORDERS, gson.toJson(activeOrders));
        // The push time is stamped on every save, including a save of an empty list.
        preferences.putLong(KEY_PUSH_TIME, System.currentTimeMillis());
    }

    /**
     * Clearing both stamps along with the list makes isNewPushAvailable return false until the
     * next save.
     */
    public void removeActiveOrders() {
        preferences.remove(KEY_ACTIVE_ORDERS);
        preferences.remove(KEY_PUSH_TIME);
        preferences.remove(KEY_PULL_TIME);
    }

    public void savePullTime(long timeInMilliSecond) {
        preferences.putLong(KEY_PULL_TIME, timeInMilliSecond);
    }

    public boolean isNewPushAvailable() {
        long pushTime = preferences.getLong(KEY_PUSH_TIME, 0);
        long pullTime = preferences.getLong(KEY_PULL_TIME, 0);

        // With push 5000 and pull 4000 this returns true; with pull 5000 or later it returns
        // false; a push time of 0, as after removeActiveOrders, also gives false.
        if (pushTime == 0 || pushTime <= pullTime) {
            return  false;
        } else {
            return true;
        }
    }
}
