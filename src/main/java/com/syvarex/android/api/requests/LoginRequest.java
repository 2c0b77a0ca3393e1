/*
 * Builds a username and password login. The constructor fills the credential and device fields,
 * and getParameters copies them into the map and adds the OneSignal player id when one is
 * available. Username and password can be changed through setters before the map is built, while
 * the other fields are fixed at construction.
 */
package com.syvarex.android.api.requests;

import com.onesignal.OneSignal;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.MyApplication;

import java.util.HashMap;

/**
 * Requests a login from the server.
 */
public class LoginRequest extends AbstractRequest {
    private String username;
    private String password;
    private String client;
    private String udid;
    private String deviceType;
    private String appVersion;
    private String appId;
    /**
     * Store name always comes from MyApplication.STORE_NAME; no constructor argument or setter
     * replaces it.
     */
    private String storeName = MyApplication.STORE_NAME;

    public LoginRequest(String username, String password, String client, String UDID, String deviceType, String appVersion, String appId) {
        this.username = username;
        this.password = password;
        this.client = client;
        this.udid = UDID;
        this.deviceType = deviceType;
        this.appVersion = appVersion;
        // appId is read from MyApplication.AppID, so the appId argument passed in has no effect on
        // what is sent.
        this.appId = MyApplication.AppID;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getApiUrl() {

        return "https://newapi.food-orders.example/mobile/v1/user/login";
    }

    @Override
    public HashMap<String, String> getParameters() {

        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("username", username);
        parameters.put("password", password);
        parameters.put("client", client);
        parameters.put("UDID", udid);
        parameters.put("deviceType", deviceType);
        parameters.put("appVersion", appVersion);
        parameters.put("appId", appId);
        parameters.put("storeName", storeName);
        // The player id is looked up each time the map is built and is added only when
        // ValidatorHelper.isValidString accepts it, so a device without one sends no playerId key.
        String playerId = OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId();
        if (ValidatorHelper.isValidString(playerId)) {
            parameters.put("playerId", playerId);

        }
        return parameters;
    }
}
