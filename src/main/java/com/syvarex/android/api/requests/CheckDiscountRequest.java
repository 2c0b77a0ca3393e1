/*
 * Builds the parameters for a voucher check on an order. The constructor captures code, price,
 * vendor, sub-total discount, payment type and bank code, and getParameters turns them into a
 * string map for the fixed endpoint returned by getApiUrl.
 */
package com.syvarex.android.api.requests;

import com.syvarex.android.MyApplication;

import java.util.HashMap;

public class CheckDiscountRequest extends AbstractRequest {
    private String voucherCode;
    private int orderPrice;
    private String vendorId;
    private int subTotalDiscount;
    private String paymentType;
    private String bankCode;

    public CheckDiscountRequest(String code, int price, String vendorId, int subTotalDiscount, String paymentType, String bankCode) {
        this.voucherCode = code;
        this.orderPrice = price;
        this.vendorId = vendorId;
        this.subTotalDiscount = subTotalDiscount;
        this.paymentType = paymentType;
        this.bankCode = bankCode;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getApiUrl() {

        return "https://newapi.food-orders.example/mobile/v1/order/voucher/check";
    }

    @Override
    public HashMap<String, String> getParameters() {
        // Every value is concatenated onto "", so an int price of 12000 becomes "12000" and a null
        // String becomes the text "null" instead of being left out.
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("code", ""+voucherCode);
        parameters.put("price", ""+orderPrice);
        parameters.put("vendorId", ""+vendorId);
        parameters.put("subTotalDiscount", ""+ subTotalDiscount);
        parameters.put("paymentType", ""+paymentType);
        parameters.put("bankCode", ""+bankCode);
        // client is fixed, and appVersion is read from MyApplication.VersionName each time the map
        // is built.
        parameters.put("client", "ANDROID");
        parameters.put("appVersion", MyApplication.VersionName);


        return parameters;
    }
}
