/*
 * Stand-in for the payment SDK's bound-service interface (an AIDL interface; the SDK is not
 * served by any registry): user registration and the payment screen's intent, as bundles.
 */
package com.cyvirel.sdk.api;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPaymentService extends IInterface {

    Bundle registerUser(Bundle data) throws RemoteException;

    Bundle getPaymentIntent(Bundle data) throws RemoteException;

    abstract class Stub extends Binder implements IPaymentService {
        private static final String DESCRIPTOR = "com.cyvirel.sdk.api.IPaymentService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        // Only an in-process binder is understood; any other gives null
        public static IPaymentService asInterface(IBinder obj) {
            if (obj == null)
                return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPaymentService ? (IPaymentService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
