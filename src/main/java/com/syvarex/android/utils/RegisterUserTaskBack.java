/*
 * Registers a user through a bound payment service on a worker thread and reports the outcome to a
 * two-method callback. start saves the context and binds; once connected, the service interface is
 * stored and the task runs on the thread pool. doInBackground calls registerUser, and
 * onPostExecute turns the status code into onYes or onNo, then unbinds with the saved context. An
 * instance comes from create and can be started once, since an AsyncTask executes only once.
 */
package com.syvarex.android.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;

import com.cyvirel.sdk.api.IPaymentService;
import com.cyvirel.sdk.api.PaymentService;
import com.cyvirel.sdk.api.Response;

public class RegisterUserTaskBack extends AsyncTask<Void, Void, Bundle> {
    public static RegisterUserTaskBack create(Bundle data, Function thisF) {
        return new RegisterUserTaskBack(data, thisF);
    }

    public interface Function {
        void onYes();

        void onNo(int response);
    }

    private IPaymentService paymentService;
    private Bundle registerData;
    private Context context;
    private Function callback;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            paymentService = IPaymentService.Stub.asInterface(service);
            // Launching from here ties execution to a live binding; if the service disconnects
            // first, the field is null and the call inside the try fails.
            RegisterUserTaskBack.this.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            paymentService = null;
        }
    };

    private RegisterUserTaskBack(Bundle registerData, Function thisF) {
        this.registerData = registerData;
        this.callback = thisF;
    }

    @Override
    protected Bundle doInBackground(Void... params) {
        Bundle rd = null;
        // Failures are swallowed and leave the result null. Then onNo is called with -1, and the
        // unbind still happens.
        try {
            rd = paymentService.registerUser(registerData);
        } catch (Exception ignored) {
        }
        return rd;
    }

    @Override
    protected void onPostExecute(Bundle result) {
        if (result != null) {
            int resultCode = result.getInt(Response.General.STATUS_CODE);
            Log.e("Bundle", result.toString());
            // Only status 0 counts as success; a code of 5, for example, reaches onNo(5).
            if (resultCode == 0) {
                callback.onYes();
            } else {
                callback.onNo(resultCode);
            }
        } else {
            callback.onNo(-1);
        }
        context.unbindService(connection);
    }

    public void start(Context context) {
        this.context = context;
        Intent intent = new Intent(context, PaymentService.class);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }
}
