/*
 * Reacts to a new Firebase messaging token by passing it to three consumers in turn: the Intercom
 * push client, the fixed topic subscriptions, and the app's device registration call. The
 * registration callbacks are empty, so neither success nor failure is acted on.
 */
package com.syvarex.android.utils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.syvarex.android.MyApplication;
import com.syvarex.android.api.ApiCallerClass;
import com.syvarex.android.api.requests.RegisterDeviceRequest;
import com.syvarex.android.api.responses.AbstractResponse;

import io.intercom.android.sdk.push.IntercomPushClient;

import org.json.JSONObject;

public class MyInstanceIDListenerService extends FirebaseInstanceIdService {

    /**
     * Every topic here is subscribed again on each token refresh.
     */
    private static final String[] topics = { "all", "android", "customer"};
    private final IntercomPushClient intercomClient = new IntercomPushClient();
    
    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        intercomClient.sendTokenToIntercom(getApplication(), refreshedToken);
        Log.e("RegIntentService", "Refreshed token received");
        subscribeToTopics();
        registerDevice(refreshedToken);
    }

    private void registerDevice(String gcmID){
        // Reads MyApplication.UDID and AppID at call time, so the request carries whatever values
        // they hold then.
        new ApiCallerClass<AbstractResponse, Void>().call(
                new RegisterDeviceRequest(gcmID, MyApplication.UDID, MyApplication.AppID),
                new ApiCallerClass.MonResponse<AbstractResponse>() {
                    // Both handlers are empty, so the outcome is ignored and nothing retries.
                    @Override
                    public void onResponse(AbstractResponse response, JSONObject responseObject) {
                    }

                    @Override
                    public void onError(String description, int status) {
                    }
                }
        );
    }

    private void subscribeToTopics() {
        for (String topic : topics)
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }
}
