package com.syvarex.android.api.requests;

import com.adjust.sdk.Adjust;
import com.syvarex.android.MyApplication;
import com.syvarex.android.helper.ValidatorHelper;

import java.util.HashMap;

/**
 * Collects the device and app identity for a version check. The public fields copy the
 * MyApplication statics when the object is built, so later changes to those statics are not seen
 * by getParameters.
 */
public class LatestVersionRequest extends AbstractRequest{
	public String clientType = MyApplication.clientType;
	public String udid = MyApplication.UDID;
	public String deviceModel = MyApplication.Model;
	public String versionName = MyApplication.VersionName;
	public String storeName = MyApplication.STORE_NAME;
	public String sdkLevel = MyApplication.SDKLevel;

	@Override
	public HashMap<String, String> getParameters() {

		HashMap<String, String> map = new HashMap<>();

		map.put("client", clientType);
		map.put("UDID", udid);
		map.put("deviceType", deviceModel);
		map.put("appVersion", versionName);
		map.put("storeName", storeName);
		map.put("sdkLevel", sdkLevel);

		// The Adjust id and the FCM token are sent only when ValidatorHelper accepts them.
		// Otherwise their keys are left out of the map.
		if (ValidatorHelper.isValidString(Adjust.getAdid())) {
			map.put("adjustId", Adjust.getAdid());
		}

		if(ValidatorHelper.isValidString(MyApplication.fireBaseToken)){
			map.put("fcmToken", MyApplication.fireBaseToken);
		}

		return map;
	}
}
