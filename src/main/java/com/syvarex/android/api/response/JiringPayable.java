package com.syvarex.android.api.response;

import android.app.Activity;
import android.content.Intent;

import com.syvarex.android.activity.JiringActivity;
import com.syvarex.android.interfaces.Payable;

public class JiringPayable implements Payable {

    private String paymentCode;

    public JiringPayable(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    @Override
    public void pay(Activity activity) {
        // Opens JiringActivity on top of the caller without finishing it, passing the code under
        // ARG_JIRING_CODE.
        Intent intent = new Intent(activity, JiringActivity.class);
        intent.putExtra(JiringActivity.ARG_JIRING_CODE, paymentCode);
        activity.startActivity(intent);
    }
}
