/*
 * Registers a user with a bound payment service off the main thread and reports the outcome
 * through a two-method callback. start binds the service; the connection callback stores the
 * service interface and only then runs the task on the thread pool. The background step calls
 * registerUser, and onPostExecute maps the returned status code to onYes or onNo before unbinding.
 * Call create, then start, since onPostExecute unbinds through the context that start saves.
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

public class RegisterUserTask extends AsyncTask<Void, Void, Bundle> {
    public static RegisterUserTask create(Bundle data, Function thisF) {
        return new RegisterUserTask(data, thisF);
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
            // Execution waits for the binding, so paymentService is set before doInBackground
            // reads it; an AsyncTask runs only once, so each instance serves one registration.
            RegisterUserTask.this.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            paymentService = null;
        }
    };

    private RegisterUserTask(Bundle registerData, Function thisF) {
        this.registerData = registerData;
        this.callback = thisF;
    }

    @Override
    protected Bundle doInBackground(Void... params) {
        Bundle rd = null;
        // Any exception yields a null result. In that case onNo is called with -1, and the service
        // is still unbound.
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
            Log.e("onPostExecute", result.toString());
            // Status 0 means success; any other code is passed on, so a code of 3 reaches onNo(3).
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
