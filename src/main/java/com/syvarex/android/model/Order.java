/*
 * Holds the restaurant that an order is placed with, along with string constants that name
 * creation states and address problems. currentRestaurant is declared non-null and starts as a new
 * Restaurant, so the no-argument constructor never leaves it null; the second constructor replaces
 * it with the restaurant given.
 */
package com.syvarex.android.model;

import androidx.annotation.NonNull;

public class Order {

    public static final String CREATION_STATE_CASH_PAYMENT_WARNING = "CREATION_STATE_CASH_PAYMENT_WARNING";
    public static final String CREATION_STATE_APPLY_VOUCHER_QUESTION = "CREATION_STATE_APPLY_VOUCHER_QUESTION";
    public static final String CREATION_STATE_SELECT_BANK_ERROR = "CREATION_STATE_SELECT_BANK_ERROR";
    public static final String CREATION_STATE_OUT_OF_STOCK = "CREATION_STATE_OUT_OF_STOCK";
    public static final String CREATION_STATE_GET_PHONE_PERMISSION = "CREATION_STATE_GET_PHONE_PERMISSION";

    public static final String ADDRESS_OUT_OF_RANGE_ERROR = "ADDRESS_OUT_OF_RANGE_ERROR";
    public static final String ADDRESS_NOT_CONFIRM = "ADDRESS_NOT_CONFIRM";
    public static final String ADDRESS_LAT_LONG_NOT_AVAILABLE = "ADDRESS_LAT_LONG_NOT_AVAILABLE";

    @NonNull
    public Restaurant currentRestaurant = new Restaurant();

    public Order() {
    }

    public Order(@NonNull Restaurant restaurant) {
        this.currentRestaurant = restaurant;
    }
}
