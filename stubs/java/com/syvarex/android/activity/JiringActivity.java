package com.syvarex.android.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the carrier-billing payment screen that JiringPayable opens (the screen of this
 * version is not in the tree; the payment service is not rebuilt). It takes the payment code under
 * ARG_PAYMENT_CODE and answers unpaid: it closes at once with RESULT_CANCELED.
 */
public class JiringActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
