/*
 * Holds the data for checking a voucher code against an order and turns it into a string map of
 * request parameters. The constructor fills every field and getParameters reads them when it is
 * called. Fixed client and app-version entries are added to the fields, and the coupon entries
 * appear only when they are positive.
 */
package com.syvarex.android.api.requests;

import com.syvarex.android.MyApplication;

import java.util.HashMap;

public class ApplyVoucherRequest extends AbstractRequest {

    public String code;
    public int price;
    public String vendorId;
    public int subTotalDiscount;
    public String paymentType;
    public String bankCode;
    public int couponId;
    public int couponDiscount;
    public boolean isSpecial;


    public ApplyVoucherRequest(String code, int price, String vendorId, int subTotalDiscount, String paymentType, String bankCode, int couponId, int couponDiscount,boolean isSpecial) {
        this.code = code;
        this.price = price;
        this.vendorId = vendorId;
        this.subTotalDiscount = subTotalDiscount;
        this.paymentType = paymentType;
        this.bankCode = bankCode;
        this.couponId = couponId;
        this.couponDiscount = couponDiscount;
        this.isSpecial = isSpecial;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> params = new HashMap<>();
        // Appending an empty string turns a null code, vendorId, paymentType or bankCode into the
        // text null instead of throwing.
        params.put("code", code + "");
        params.put("price", price + "");
        params.put("vendorId", vendorId + "");
        params.put("subTotalDiscount", subTotalDiscount + "");
        params.put("paymentType", paymentType + "");
        params.put("bankCode", bankCode + "");
        params.put("client", "ANDROID");
        // This static MyApplication field is read each time the parameters are built, not when the
        // request is constructed.
        params.put("appVersion", MyApplication.VersionName);
        params.put("isSpecial",isSpecial? "1":"0");
        // A coupon discount or id of 0 or below leaves its key out. For example, couponDiscount
        // 500 sends 500, and couponDiscount 0 sends nothing.
        if (couponDiscount > 0)
            params.put("couponDiscount", couponDiscount + "");

        if (couponId > 0)
            params.put("couponId", couponId + "");

        return params;
    }
}
