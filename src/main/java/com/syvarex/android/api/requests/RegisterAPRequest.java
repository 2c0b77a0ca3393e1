/*
 * Holds one cellphone number and sends it as the only parameter, in a new map rather than one from
 * a parent class.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class RegisterAPRequest extends AbstractRequest {
    public String cellphone;

    public RegisterAPRequest(String cellphone) {
        this.cellphone = cellphone;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("cellphone", cellphone + "");
        return parameters;
    }
}
