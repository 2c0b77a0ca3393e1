package com.syvarex.android.api.response;

/**
 * The user's credit balance.
 */
public class Credit {
    private int credit;

    public int getCredit() {
        return credit;
    }
}
