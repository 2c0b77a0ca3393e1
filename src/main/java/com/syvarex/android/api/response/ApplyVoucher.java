package com.syvarex.android.api.response;

/**
 * The amount a voucher gives, or the server's message when it was refused.
 */
public class ApplyVoucher {
    private int amount;
    private String message;

    public int getAmount() {
        return amount;
    }

    public String getMessage() {
        return message;
    }
}
