/*
 * Logs in with a cellphone and password. Client, device, app and store details come from static
 * MyApplication fields, and the push token is added when present.
 */
package com.syvarex.android.api.requests;

import com.syvarex.android.MyApplication;
import com.syvarex.android.helper.ValidatorHelper;

import java.util.HashMap;

public class LoginWithPassRequest extends AbstractRequest {
	public String cellphone;
	public String pass;
	
	

	public LoginWithPassRequest(String cellphone, String pass) {
		this.cellphone = cellphone;
		this.pass = pass;
	}

	@Override
	public HashMap<String, String> getParameters() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("cellphone", cellphone);
		params.put("pass", pass);
		// The device and app values reflect whatever the static MyApplication fields hold at the
		// moment getParameters runs.
		params.put("client", "ANDROID");
		params.put("UDID", MyApplication.UDID);
		params.put("deviceType",MyApplication.Model);
		params.put("appVersion", MyApplication.VersionName);
		params.put("appId", MyApplication.AppID);
		params.put("storeName", MyApplication.STORE_NAME);
        // fcmToken is left out unless ValidatorHelper.isValidString accepts the stored token.
        if (ValidatorHelper.isValidString(MyApplication.fireBaseToken))
            params.put("fcmToken", MyApplication.fireBaseToken);

		return params;
	}
}
