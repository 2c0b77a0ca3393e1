/*
 * Holds the fields of a password-recovery call: the user's input, the authentication type, the
 * code, the new password with its confirmation, and the input type. Each field goes into the
 * parameter map as it stands.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class ForgetPasswordRequest extends AbstractRequest {
    public static final String INPUT_TYPE_CELLPHONE = "INPUT_TYPE_CELLPHONE";
    public static final String INPUT_TYPE_USERNAME = "INPUT_TYPE_USERNAME";

    public static final String AUTHENTICATION_TYPE_SMS = "sms";
    public static final String AUTHENTICATION_TYPE_EMAIL = "email";

    public String input;
    public String type;
    public String code;
    public String newPassword;
    public String confirm;
    public String inputType;


    public ForgetPasswordRequest(String input, String type, String code, String newPassword, String confirm, String inputType) {
        this.input = input;
        this.type = type;
        this.code = code;
        this.newPassword = newPassword;
        this.confirm = confirm;
        this.inputType = inputType;
    }

    public String getCode() {
        return code;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("input", input);
        params.put("type", type);
        params.put("code", code);
        params.put("new_password", newPassword);
        params.put("confirm", confirm);
        params.put("inputType", inputType);

        return params;
    }
}
