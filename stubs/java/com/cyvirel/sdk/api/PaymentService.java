/*
 * Stand-in for the payment SDK's bound service (the SDK is not served by any registry). No
 * payment provider is reachable here: registration answers a non-zero status and no payment
 * intent is given, so every payment stays unpaid.
 */
package com.cyvirel.sdk.api;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class PaymentService extends Service {

    private final IPaymentService.Stub binder = new IPaymentService.Stub() {
        @Override
        public Bundle registerUser(Bundle data) {
            Bundle result = new Bundle();
            result.putInt(Response.General.STATUS_CODE, -1);
            return result;
        }

        @Override
        public Bundle getPaymentIntent(Bundle data) {
            Bundle result = new Bundle();
            result.putInt(Response.General.STATUS_CODE, -1);
            return result;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
