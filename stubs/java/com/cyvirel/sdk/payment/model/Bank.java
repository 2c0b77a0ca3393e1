/*
 * Stand-in for the payment SDK's bank list (the SDK is not served by any registry). Its card
 * number table is not available, so no card number names a bank.
 */
package com.cyvirel.sdk.payment.model;

public enum Bank {
    UNDEFINED(0, 0);

    private final long bankId;
    private final int bankLogoResource;

    Bank(long bankId, int bankLogoResource) {
        this.bankId = bankId;
        this.bankLogoResource = bankLogoResource;
    }

    public static Bank getByCardNo(String cardNo) {
        return UNDEFINED;
    }

    public long getBankId() {
        return bankId;
    }

    public int getBankLogoResource() {
        return bankLogoResource;
    }
}
