/*
 * Holds a reply that carries an order-price breakdown: the outer object exposes the status flag
 * and error inherited from AbstractResponse, and a nested Data object carries the amounts as text.
 * Callers read status and error first, then the amounts through getData. A failed Volley request
 * only prints its stack trace and leaves every field as it was.
 */
package com.syvarex.android.api.responses;

import com.android.volley.VolleyError;
import com.syvarex.android.model.ZFError;

public class CheckResultResponse extends AbstractResponse {
    /**
     * Null until setData is called; getData returns it as is, so callers must handle null.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public boolean isStatus() {
        return status;
    }

    @Override
    public void setStatus(boolean status) {
        this.status = status;
    }

    @Override
    public ZFError getError() {
        return error;
    }

    @Override
    public void setError(ZFError error) {
        this.error = error;
    }

    /**
     * Only prints the Volley error's stack trace; status, error and data keep their previous
     * values, so the failure is not recorded in any field.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }

    /**
     * Every amount is held as a String, so no arithmetic or number checks happen here; a caller
     * that needs a value such as subTotal plus tax must parse both strings itself.
     */
    public class Data {
        private String subTotal;
        private String tax;
        private String discountValue;
        /**
         * Named in snake_case but exposed through getContainerPrice and setContainerPrice, which
         * read and write this same field.
         */
        private String container_price;
        private String code;
        private String foodDiscount;
        private String delivery_amount;
        private String payment_amount;
        private String voucher_amount;
        /**
         * Separate from the outer response's status; the two flags are set independently and may
         * disagree.
         */
        private boolean status;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setContainerPrice(String containerPrice) {
            container_price = containerPrice;
        }

        public String getSubTotal() {
            return subTotal;
        }

        public void setSubTotal(String subTotal) {
            this.subTotal = subTotal;
        }

        public String getFoodDiscount() {
            return foodDiscount;
        }

        public void setFoodDiscount(String foodDiscount) {
            this.foodDiscount = foodDiscount;
        }

        public String getDiscountValue() {
            return discountValue;
        }

        public void setDiscountValue(String discountValue) {
            this.discountValue = discountValue;
        }

        public void setTax(String tax) {
            this.tax = tax;
        }

        public String getContainerPrice() {
            return container_price;
        }

        public String getTax() {
            return tax;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public String getDelivery_amount() {
            return delivery_amount;
        }

        public void setDelivery_amount(String delivery_amount) {
            this.delivery_amount = delivery_amount;
        }

        public String getPayment_amount() {
            return payment_amount;
        }

        public void setPayment_amount(String payment_amount) {
            this.payment_amount = payment_amount;
        }

        public String getVoucher_amount() {
            return voucher_amount;
        }

        public void setVoucher_amount(String voucher_amount) {
            this.voucher_amount = voucher_amount;
        }
    }
}
