/*
 * Carries the amounts of a cash order and, when paid, copies them into a Factor and opens
 * FinishOrderActivity with the payment type and that Factor. The constructor fills user with an
 * empty built User and sets the verified flag to true, but pay reads neither of them.
 */
package com.syvarex.android.api.response;

import android.app.Activity;
import android.os.Bundle;

import com.syvarex.android.activity.FinishOrderActivity;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.interfaces.Payable;
import com.syvarex.android.model.Factor;
import com.syvarex.android.model.User;

public class CashPayable implements Payable {

    private String containerPrice;
    private String deliveryFee;
    private String discount;
    private String tax;
    private String code;
    private String totalCost;
    private String subTotal;
    private String foodDiscount;
    private String discountValue;
    private String paymentType;
    private User user;
    private boolean isUserVerified;
    private String payment_amount;

    public CashPayable() {
        user = new User.Builder().build();
        isUserVerified = true;
    }


    @Override
    public void pay(Activity activity) {
        // Nine amount fields are copied one by one into the Factor.
        Factor factor = new Factor();
        factor.setContainerPrice(containerPrice);
        factor.setDeliveryFee(deliveryFee);
        factor.setDiscount(discount);
        factor.setTax(tax);
        factor.setCode(code);
        factor.setTotalCost(totalCost);
        factor.setSubTotal(subTotal);
        factor.setFoodDiscount(foodDiscount);
        factor.setDiscountValue(discountValue);
        // The receiving activity has to read these values under the same keys, PAYMENT_TYPE and
        // PAYMENT_FACTOR.
        Bundle parameters = new Bundle();
        parameters.putString("PAYMENT_TYPE", paymentType);
        parameters.putParcelable("PAYMENT_FACTOR", factor);
        // By its name, the helper starts the new screen and finishes the calling activity.
        IntentHelper.startActivityAndFinishThis(activity, FinishOrderActivity.class, parameters);
    }

    /**
     * Until this is called, paymentType is null and the Bundle carries null under PAYMENT_TYPE.
     */
    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
}
