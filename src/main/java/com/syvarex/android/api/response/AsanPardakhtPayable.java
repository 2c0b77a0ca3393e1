/*
 * Runs a payment through an external payment service and reports progress to observers as LiveData
 * of Resource<Payable>. pay either registers the user first or builds a Bundle of host parameters,
 * asks IPaymentService for a PendingIntent and launches it with AP_REQUEST_CODE. The caller must
 * pass the activity result to handleIntentData, which settles status 0 with the server through
 * OrderRepository, registers again on status 1102, and posts an error for any other status.
 * Registration asks the server for host data, runs APRegisterUser with it and, on success, clears
 * the registration flag and calls pay again. Network work runs on networkIO and results arrive on
 * diskIO, so every update goes through postValue.
 */
package com.syvarex.android.api.response;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import androidx.lifecycle.MutableLiveData;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;

import com.cyvirel.sdk.api.IPaymentService;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.R;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.interfaces.Payable;
import com.syvarex.android.model.AsanPardakhtPayParams;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.APRegisterUser;
import com.syvarex.android.repository.OrderRepository;
import com.syvarex.android.ui.model.ResourceConsumer;

import io.reactivex.schedulers.Schedulers;

public class AsanPardakhtPayable extends MutableLiveData<Resource<Payable>> implements Payable {
    /**
     * Request code for startIntentSenderForResult; the activity should match it before handing the
     * result to handleIntentData.
     */
    public static final int AP_REQUEST_CODE = 986;
    public final AppExecutors appExecutors;
    public final Application applicationContext;
    private final UserManager userManager;
    /**
     * Passed unchanged to settleAPPayment when a payment succeeds.
     */
    private String voucher;
    /**
     * Sent as client_imei, and only in the registration bundle.
     */
    private String IMEI;
    /**
     * A null service or a failing getPaymentIntent call throws inside the outer try in pay, so it
     * ends as an errorConnectingToAP error rather than a crash.
     */
    private IPaymentService mService;
    private AsanPardakhtPayParams payParams;
    private OrderRepository orderRepository;


    public AsanPardakhtPayable(AppExecutors appExecutors, Application applicationContext, String IMEI, UserManager userManager, String voucher, IPaymentService mService, AsanPardakhtPayParams payParams, OrderRepository orderRepository) {
        this.appExecutors = appExecutors;
        this.applicationContext = applicationContext;
        this.userManager = userManager;
        this.voucher = voucher;
        this.IMEI = IMEI;
        this.mService = mService;
        this.payParams = payParams;
        this.orderRepository = orderRepository;
    }


    @Override
    public void pay(final Activity activity) {
        // When registration is required, the payment is not started here;
        // sendRegisterApRequestToServer calls pay again once registration succeeds.
        if (userManager.shouldRegisterForAP()) {
            sendRegisterApRequestToServer(activity);
        } else {
            try {
                Bundle data = new Bundle();
                data.putInt("host_id", payParams.getHost_id());
                data.putLong("host_tran_id", payParams.getHost_tran_id());
                data.putString("host_data", payParams.getHost_request());
                data.putString("host_data_sign", payParams.getHost_request_sign());
                data.putString("host_card_no", payParams.getHost_card_no());
                data.putString("host_security_token", payParams.getSecureToken());
                // The protocol version is fixed and the registration bundle sends the same value.
                data.putString("protocol_version", "2.0.4");

                Bundle bundleReal = mService.getPaymentIntent(data);
                // A bundle without "payment_intent" yields null here, and the NullPointerException
                // on the next line is caught by the inner catch.
                PendingIntent intent = bundleReal.getParcelable("payment_intent");
                try {
                    // The result comes back through the activity's onActivityResult under
                    // AP_REQUEST_CODE; no fill-in intent, flags or extras are passed.
                    activity.startIntentSenderForResult(intent.getIntentSender(), AP_REQUEST_CODE, null, 0, 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Both catch blocks post the same error, so observers cannot tell whether
                    // building the request or launching it failed.
                    postValue(Resource.error(R.string.errorConnectingToAP, null));
                }
            } catch (Exception e) {
                e.printStackTrace();
                postValue(Resource.error(R.string.errorConnectingToAP, null));
            }
        }
    }

    public void handleIntentData(Intent data, Activity activity) {
        // A missing intent, missing extras or missing "result" key all post the same
        // errorConnectingToAP error.
        if (data != null && data.getExtras() != null && data.getExtras().containsKey("result")) {
            Bundle resultBundle = data.getExtras().getBundle("result");

            int statusCode = resultBundle.getInt("status_code");
            long utran = resultBundle.getLong("utran");
            String message = resultBundle.getString("message");
            String host_response = resultBundle.getString("host_response");
            String host_response_sign = resultBundle.getString("host_response_sign");


            // Status 0 is settled with the server, 1102 triggers registration, and every other
            // code posts an error.
            switch (statusCode) {
                // Settlement sends the signed host response, utran, status and voucher together
                // with the fixed values "AP" and "ONLINE"; the server reply is typed CashPayable
                // and becomes the success data.
                case 0:
                    // Successful payment: settle it through the server.
                    orderRepository.settleAPPayment(host_response, utran, host_response_sign, statusCode, this.voucher, "AP", "ONLINE", message)
                            .subscribeOn(Schedulers.from(appExecutors.networkIO()))
                            .observeOn(Schedulers.from(appExecutors.diskIO()))
                            .subscribe(new ResourceConsumer<CashPayable>(applicationContext.getResources()) {
                                @Override
                                public void onSuccess(@Nullable CashPayable data) {
                                    // Posted with postValue because this callback runs on the
                                    // diskIO executor, not the main thread.
                                    AsanPardakhtPayable.this.postValue(Resource.success(data));
                                }

                                @Override
                                public void onLoading(@Nullable CashPayable data) {
                                    // Loading carries no data, so observers only learn that
                                    // settlement is in progress.
                                    AsanPardakhtPayable.this.postValue(Resource.loading(null));
                                }

                                @Override
                                public void onError(@Nullable CashPayable data, @Nullable String message) {
                                    // The server's message string is posted as is, unlike the
                                    // resource-id errors used elsewhere in this class.
                                    AsanPardakhtPayable.this.postValue(Resource.error(message, null));
                                }
                            });
                    break;
                default:
                    switch (statusCode) {
                        // Registration here does not reuse this result; once it succeeds, pay
                        // builds and launches a new payment intent.
                        case 1102:
                            // The user has to be registered again.
                            sendRegisterApRequestToServer(activity);
                            break;
                        default:
                            // The status code and the message from the result bundle are dropped;
                            // observers only get the generic error.
                            postValue(Resource.error(R.string.errorConnectingToAP, null));
                            break;
                    }
                    break;
            }
        } else {
            postValue(Resource.error(R.string.errorConnectingToAP, null));
        }
    }


    @SuppressLint({"MissingPermission", "HardwareIds", "CheckResult"})
    private void sendRegisterApRequestToServer(Activity activity) {
        // Loading is posted before the request starts, so observers show progress at once.
        postValue(Resource.loading(null));
        // The server registration uses the user's cellphone as stored; getUser must return a user
        // here.
        orderRepository.registerAPUser(userManager.getUser().getCellphone())
                .subscribeOn(Schedulers.from(appExecutors.networkIO()))
                .observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe(new ResourceConsumer<RegisterAsanPardakhtUser>(applicationContext.getResources()) {
                    @Override
                    public void onSuccess(@Nullable RegisterAsanPardakhtUser data) {
                        registerAndPay(data);
                    }

                    // Builds the registration bundle from the server reply. host_id arrives as a
                    // string and Integer.parseInt throws NumberFormatException on non-numeric
                    // text; host_tran_id stays a string here, while pay sends it as a long.
                    void registerAndPay(@Nullable RegisterAsanPardakhtUser data) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("host_id", Integer.parseInt(data.getHost_id()));
                        bundle.putString("host_data", data.getHost_request());
                        bundle.putString("host_tran_id", data.getHost_tran_id());
                        bundle.putString("host_data_sign", data.getHost_request_sign());
                        // Spaces are stripped from the phone number, so "12 34" becomes "1234".
                        bundle.putString("client_mobile_no", userManager.getUser().getCellphone().replace(" ", ""));
                        bundle.putString("client_imei", IMEI);
                        bundle.putString("host_security_token", data.getSecureToken());
                        bundle.putString("protocol_version", "2.0.4");

                        APRegisterUser apRegisterUser = APRegisterUser.create(bundle, activity, appExecutors);
                        // This consumer gets null resources, unlike the outer consumers, which get
                        // the application's resources.
                        apRegisterUser.observable().subscribe(new ResourceConsumer<Integer>(null) {
                            @Override
                            public void onSuccess(@Nullable Integer data) {
                                // The flag is cleared before calling pay, so pay takes the payment
                                // branch instead of registering again.
                                userManager.setShouldRegisterForAP(false);
                                pay(activity);
                            }

                            @Override
                            public void onLoading(@Nullable Integer data) {

                            }

                            @Override
                            public void onError(@Nullable Integer data, @Nullable String message) {
                                // The Integer result is appended to the message, so a result of 5
                                // gives the error text followed by " 5", and a null result gives "
                                // null".
                                AsanPardakhtPayable.this.postValue(Resource.error(applicationContext.getString(R.string.errorConnectingToAP) + " " + data, null));
                            }
                        });
                        // The observer above is attached before registration starts.
                        apRegisterUser.start();
                    }

                    @Override
                    public void onLoading(@Nullable RegisterAsanPardakhtUser data) {
                        AsanPardakhtPayable.this.postValue(Resource.loading(null));
                    }

                    @Override
                    public void onError(@Nullable RegisterAsanPardakhtUser data, @Nullable String message) {
                        // A failed server registration posts the server message, and pay is not
                        // called.
                        AsanPardakhtPayable.this.postValue(Resource.error(message, null));
                    }
                });
    }
}
