/*
 * Logs in with a cellphone and a received code. It sends the same client, device, app, store and
 * optional push-token entries as LoginWithPassRequest, with code in place of pass.
 */
package com.syvarex.android.api.requests;

import com.syvarex.android.MyApplication;
import com.syvarex.android.helper.ValidatorHelper;

import java.util.HashMap;

public class LoginWithTokenRequest extends AbstractRequest {
	public String cellphone;
	public String code;

	
	
	public LoginWithTokenRequest(String cellphone, String code) {
		this.cellphone = cellphone;
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	@Override
	public HashMap<String, String> getParameters() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("cellphone", cellphone);
		params.put("code", code);
		params.put("client", "ANDROID");
		// These static MyApplication fields are read when getParameters runs, not when the
		// constructor runs, so later changes to them are picked up.
		params.put("UDID", MyApplication.UDID);
		params.put("deviceType", MyApplication.Model);
		params.put("appVersion", MyApplication.VersionName);
		params.put("appId", MyApplication.AppID);
		params.put("storeName", MyApplication.STORE_NAME);
        // The fcmToken key appears only when ValidatorHelper.isValidString accepts the token.
        if (ValidatorHelper.isValidString(MyApplication.fireBaseToken))
            params.put("fcmToken", MyApplication.fireBaseToken);
		return params;
	}
	
	
}
