/*
 * Builds a login from a cellphone number and a login code, with the same device fields as the
 * password login. getParameters sends them and adds the OneSignal player id when one is available.
 */
package com.syvarex.android.api.requests;

import com.onesignal.OneSignal;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.MyApplication;

import java.util.HashMap;

public class MobileLoginRequest extends AbstractRequest {
    private String cellphone;
    private String loginCode;
    private String client;
    private String udid;
    private String deviceType;
    private String appVersion;
    private String appId;
    /**
     * The only constructor assigns storeName from its argument, so this default is always
     * replaced, and a null argument sends null.
     */
    private String storeName = MyApplication.STORE_NAME;

    public MobileLoginRequest(String cellphone,String code, String client, String UDID, String deviceType, String appVersion, String appId, String storeName) {
        this.cellphone = cellphone;
        this.loginCode = code;
        this.client = client;
        this.udid = UDID;
        this.deviceType = deviceType;
        this.appVersion = appVersion;
        // Unlike LoginRequest, appId and storeName are taken from the arguments as given.
        this.appId = appId;
        this.storeName  = storeName;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getApiUrl() {

        return "https://newapi.food-orders.example/mobile/v1/user/loginUserToken";
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("cellphone", cellphone);
        parameters.put("code", loginCode);
        parameters.put("client", client);
        parameters.put("UDID", udid);
        parameters.put("deviceType", deviceType);
        parameters.put("appVersion", appVersion);
        parameters.put("appId", appId);
        parameters.put("storeName", storeName);
        // The id is looked up on every call, and the "playerId" key is present only when
        // ValidatorHelper.isValidString accepts it.
        String playerId = OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId();
        if (ValidatorHelper.isValidString(playerId)) {
            parameters.put("playerId", playerId);

        }
        return parameters;
    }
}
