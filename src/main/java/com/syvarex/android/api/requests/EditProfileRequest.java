/*
 * Returns the three values given at construction under the keys firstname, lastname and cellphone,
 * sent as given with no trimming or checking.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

/**
 * The user's new first name, last name and cellphone.
 */
public class EditProfileRequest extends AbstractRequest {
    public String firstname;
    public String lastname;
    public String cellphone;

    public EditProfileRequest(String firstname, String lastname, String cellphone) {
        this.firstname = firstname;
        this.lastname = lastname;
        this.cellphone = cellphone;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getCellphone() {
        return cellphone;
    }

    /**
     * Builds a new map on each call, so a caller can change it without touching the request.
     */
    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> params = new HashMap<>();
        params.put("firstname", firstname);
        params.put("lastname", lastname);
        params.put("cellphone", cellphone);
        return params;
    }
}
