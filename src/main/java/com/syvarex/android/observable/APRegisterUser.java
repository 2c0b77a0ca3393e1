/*
 * Registers a user through a bound payment service and reports the outcome as a stream of Resource
 * values. start() binds the service and emits a loading value. Once the service connects,
 * registerUser runs on the network executor, one success or error value is emitted, the subject
 * completes and the service is unbound. Because a PublishSubject does not replay earlier values,
 * callers should subscribe through observable() before calling start(), or they miss the loading
 * value.
 */
package com.syvarex.android.observable;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.cyvirel.sdk.api.IPaymentService;
import com.cyvirel.sdk.api.PaymentService;
import com.cyvirel.sdk.api.Response;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.model.Resource;

import io.reactivex.subjects.PublishSubject;

public class APRegisterUser {
    private Context context;
    private Bundle userBundle;
    private AppExecutors executors;
    private PublishSubject<Resource<Integer>> subject;
    private IPaymentService paymentService;

    private APRegisterUser(Bundle bundle, Context context, AppExecutors executors) {
        this.userBundle = bundle;
        this.context = context;
        this.executors = executors;
        this.subject = PublishSubject.create();
    }

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

            // Registration only begins after the binder arrives, so paymentService is set before
            // doRegister reads it on the network thread.
            paymentService = IPaymentService.Stub.asInterface(iBinder);

            registerInBackground();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            paymentService = null;
        }
    };

    private void registerInBackground() {
        executors.networkIO().execute(this::doRegister);
    }

    private void doRegister() {
        Bundle bundle = null;
        try {
            bundle = paymentService.registerUser(userBundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A zero status code becomes success; any other code is passed on as the error value. A
        // null bundle, including one left null by a caught exception, yields -100.
        if (bundle != null) {
            int status = bundle.getInt(Response.General.STATUS_CODE);
            if (status == 0) {
                subject.onNext(Resource.success(-1));
            } else {
                subject.onNext(Resource.error("", status));
            }
        } else {
            subject.onNext(Resource.error("", -100));
        }

        // Completing before unbinding ends the stream after the single result, and releasing the
        // connection stops the service being held bound.
        subject.onComplete();
        this.context.unbindService(serviceConnection);
    }

    public PublishSubject<Resource<Integer>> observable() {
        return subject;
    }

    public static APRegisterUser create(Bundle userBundle, Context context, AppExecutors executors) {
        return new APRegisterUser(userBundle, context, executors);
    }

    public void start() {
        Intent serviceIntent = new Intent(context, PaymentService.class);
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

        subject.onNext(Resource.loading(-1));
    }
}
