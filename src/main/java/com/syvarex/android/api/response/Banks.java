package com.syvarex.android.api.response;

import com.syvarex.android.model.Bank;
import java.util.ArrayList;

/**
 * The banks the user can pay through.
 */
public class Banks {
    private ArrayList<Bank> banks = new ArrayList<>();

    public ArrayList<Bank> getBanks() {
        return banks;
    }
}
