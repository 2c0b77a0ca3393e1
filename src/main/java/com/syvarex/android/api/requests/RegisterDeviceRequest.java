package com.syvarex.android.api.requests;

import com.syvarex.android.MyApplication;

import java.util.HashMap;

/**
 * Sends a push token and UDID given at construction. The app id, model, version and store are read
 * from MyApplication each time getParameters runs.
 */
public class RegisterDeviceRequest extends AbstractRequest{

    public String token;
    public String udid;
    public String appId;

    /**
     * The values are stored as passed. Nothing checks them for null or empty.
     */
    public RegisterDeviceRequest(String gcm_token, String UDID, String app_id) {
        this.token = gcm_token;
        this.udid = UDID;
        this.appId = app_id;
    }

    @Override
    public HashMap<String, String> getParameters() {

        HashMap<String, String> map = new HashMap<>();

        map.put("token", token);
        map.put("client", "ANDROID");
        map.put("UDID", udid);
        // The appid parameter is taken from MyApplication.AppID, not from the appId field.
        map.put("appid", MyApplication.AppID);
        map.put("deviceType", MyApplication.Model);
        map.put("appVersion", MyApplication.VersionName);
        map.put("storeName", MyApplication.STORE_NAME);

        return map;
    }
}
