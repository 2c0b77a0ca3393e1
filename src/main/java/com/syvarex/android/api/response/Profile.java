package com.syvarex.android.api.response;

import com.syvarex.android.model.User;
import com.syvarex.android.model.VipDiscountPlan;

import java.util.ArrayList;

/**
 * A profile reply holding the user and their VIP discount plans. The plan list starts empty and
 * has no setter, so only deserialization or edits through the returned list change it.
 */
public class Profile {

    private User user;
    private ArrayList<VipDiscountPlan> vipDiscountPlans = new ArrayList<>();

    public User getUser() {
        return user;
    }

    public ArrayList<VipDiscountPlan> getVipDiscountPlans() {
        return vipDiscountPlans;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
