/*
 * Collects sign-up details for a new user plus device and app identity, and turns them into
 * request parameters. Password and email are optional: each is put only when ValidatorHelper
 * accepts it, so an unset one leaves no key at all rather than an empty value.
 */
package com.syvarex.android.api.requests;

import com.syvarex.android.MyApplication;
import com.syvarex.android.helper.ValidatorHelper;

import java.util.HashMap;

public class RegisterWithOptionalPassRequest extends AbstractRequest {

    public String cellphone;
    public String password;
    public String lastName;
    public String firstName;
    public String email;
    public String code;

    public RegisterWithOptionalPassRequest(String cellphone, String password, String lastName, String firstName, String email, String code) {
        this.cellphone = cellphone;
        this.password = password;
        this.lastName = lastName;
        this.firstName = firstName;
        this.email = email;
        this.code=code;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        if (ValidatorHelper.isValidString(password))
            parameters.put("password", password);
        if (ValidatorHelper.isValidString(email))
            parameters.put("email", email);
        // Cellphone, code and the two names are always put, whatever their value; the keys for the
        // names are all lower case.
        parameters.put("cellphone", cellphone);
        parameters.put("code",code);
        parameters.put("lastname", lastName);
        parameters.put("firstname", firstName);
        parameters.put("client","ANDROID");
        // Device, app and store values are read from static fields of MyApplication when
        // getParameters runs, not when the request is constructed, and the push token is added
        // only when it passes the same check.
        parameters.put("UDID", MyApplication.UDID);
        parameters.put("deviceType", MyApplication.Model);
        parameters.put("appVersion", MyApplication.VersionName);
        parameters.put("appId", MyApplication.AppID);
        parameters.put("storeName", MyApplication.STORE_NAME);
        if (ValidatorHelper.isValidString(MyApplication.fireBaseToken))
            parameters.put("fcmToken", MyApplication.fireBaseToken);
        return parameters;
    }
}
