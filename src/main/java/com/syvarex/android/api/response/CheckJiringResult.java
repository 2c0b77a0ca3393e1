/*
 * Holds the result of a payment check: a status flag, a code and the order's amounts, each kept as
 * a string. Every field is read and written only through a plain getter and setter.
 */
package com.syvarex.android.api.response;

public class CheckJiringResult {

    private String code;
    /**
     * Amounts are strings, so a caller must parse them before doing any arithmetic. The accessors
     * for container_price use camelCase, while those for delivery_amount, payment_amount and
     * voucher_amount keep the underscore.
     */
    private String container_price, delivery_amount, discountValue, foodDiscount, tax, payment_amount, voucher_amount, subTotal;
    /**
     * Stays false until setStatus is called.
     */
    private boolean status;


    public String getCode() {
        return code;
    }

    /**
     * Returns the snake_case field container_price, although the accessor name is in camelCase.
     */
    public String getContainerPrice() {
        return container_price;
    }

    public String getDelivery_amount() {
        return delivery_amount;
    }

    public String getDiscountValue() {
        return discountValue;
    }

    public String getFoodDiscount() {
        return foodDiscount;
    }

    public String getPayment_amount() {
        return payment_amount;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public String getTax() {
        return tax;
    }

    public String getVoucher_amount() {
        return voucher_amount;
    }

    public boolean isStatus() {
        return status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Writes container_price; the parameter keeps the snake_case name.
     */
    public void setContainerPrice(String container_price) {
        this.container_price = container_price;
    }

    public void setDelivery_amount(String delivery_amount) {
        this.delivery_amount = delivery_amount;
    }

    public void setDiscountValue(String discountValue) {
        this.discountValue = discountValue;
    }

    public void setFoodDiscount(String foodDiscount) {
        this.foodDiscount = foodDiscount;
    }

    public void setPayment_amount(String payment_amount) {
        this.payment_amount = payment_amount;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public void setVoucher_amount(String voucher_amount) {
        this.voucher_amount = voucher_amount;
    }
}
