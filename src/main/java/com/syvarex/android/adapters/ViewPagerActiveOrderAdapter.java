/*
 * Pages one OrderInfoFragment per active order, working on its own copy of the list built by
 * turning it into JSON and back with Gson. An empty list becomes one blank ActiveOrder so the
 * pager always has a page. For the EmptyResult, InternetError and Loading statuses, every order is
 * stamped with that status. update repeats these steps on new data and refreshes the pager.
 */
package com.syvarex.android.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.gson.reflect.TypeToken;
import com.syvarex.android.Fragment.OrderInfoFragment;
import com.syvarex.android.model.ActiveOrder;
import com.syvarex.android.MyApplication;

import java.util.ArrayList;

public class ViewPagerActiveOrderAdapter extends FragmentStatePagerAdapter {

    private ArrayList<ActiveOrder> activeOrders = new ArrayList<>();
    private ActiveOrder.OrderStatus orderStatus;

    public ViewPagerActiveOrderAdapter(FragmentManager fm, ArrayList<ActiveOrder> activeOrders, ActiveOrder.OrderStatus orderStatus) {
        super(fm);
        // fromJson builds new ActiveOrder objects, so setOrderStatus in applyDefaultStatus changes
        // these and not the caller's.
        String json = MyApplication.gson.toJson(activeOrders);
        this.activeOrders = MyApplication.gson.fromJson(json, new TypeToken<ArrayList<ActiveOrder>>() {
        }.getType());

        this.orderStatus = orderStatus;
        if (this.activeOrders.size() == 0) {
            this.activeOrders.add(new ActiveOrder());
        }

        applyDefaultStatus();
    }

    private void applyDefaultStatus() {
        // A null status or any other value leaves each order's own status as it is.
        if(orderStatus != null){
            switch (orderStatus){
                case EmptyResult:
                case InternetError:
                case Loading:
                    for(ActiveOrder activeOrder : activeOrders){
                        activeOrder.setOrderStatus(orderStatus.getValue());
                    }
                    break;
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        return OrderInfoFragment.newInstance(activeOrders.get(position));
    }

    @Override
    public int getCount() {
        return activeOrders.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged,
        // so the pages show the replaced list.
        return POSITION_NONE;
    }

    public void update(ArrayList<ActiveOrder> activeOrders, ActiveOrder.OrderStatus orderStatus) {
        String json = MyApplication.gson.toJson(activeOrders);
        this.activeOrders = MyApplication.gson.fromJson(json, new TypeToken<ArrayList<ActiveOrder>>() {
        }.getType());

        this.orderStatus = orderStatus;
        if (this.activeOrders.size() == 0) {
            this.activeOrders.add(new ActiveOrder());
        }

        applyDefaultStatus();

        // Any exception from the refresh is printed and swallowed; the new list and status stay in
        // place.
        try {
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
