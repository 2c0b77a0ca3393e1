/*
 * Registers a OneSignal player id with the server together with device details. Only the player id
 * comes from the caller; client, device model, app version and store name come from a constant or
 * MyApplication fields when getParameters runs.
 */
package com.syvarex.android.api.requests;

import com.syvarex.android.MyApplication;

import java.util.HashMap;

public class RegisterOneSignalRequest extends AbstractRequest {
    private String playerId;

    public RegisterOneSignalRequest(String playerId) {
        this.playerId = playerId;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getApiUrl() {

        return "https://newapi.food-orders.example/mobile/v1/user/oneSignalRegister";
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        // The player id goes in as given, without the ValidatorHelper check that the login
        // requests apply.
        parameters.put("playerId", playerId);
        parameters.put("client", "ANDROID");
        parameters.put("deviceType", MyApplication.Model);
        parameters.put("appVersion", MyApplication.VersionName);
        parameters.put("storeName", MyApplication.STORE_NAME);
        return parameters;
    }
}
