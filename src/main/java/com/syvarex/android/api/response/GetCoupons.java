package com.syvarex.android.api.response;

import com.syvarex.android.model.Coupon;
import java.util.ArrayList;

/**
 * The coupons the user can use at a vendor.
 */
public class GetCoupons {
    private ArrayList<Coupon> coupons = new ArrayList<>();

    public ArrayList<Coupon> getCoupons() {
        return coupons;
    }
}
