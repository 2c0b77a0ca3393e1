/*
 * Sends the eight values under keys that match the field names. The seven strings go exactly as
 * given, nulls included, since nothing here checks the phone, zip or email. hasOnlineOrdering is
 * written by String.valueOf, so it goes out as the lowercase "true" or "false".
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

/**
 * A vendor the user proposes, with its contact details.
 */
public class IntroduceRestaurantRequest extends AbstractRequest {
    public String name;
    public String phone;
    public String address;
    public String city;
    public String description;
    public boolean hasOnlineOrdering;
    public String zip;
    public String email;

    public IntroduceRestaurantRequest(String name, String phone, String address, String city, String description, boolean hasOnlineOrdering, String zip, String email) {
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.city = city;
        this.description = description;
        this.hasOnlineOrdering = hasOnlineOrdering;
        this.zip = zip;
        this.email = email;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("phone", phone);
        params.put("address", address);
        params.put("city", city);
        params.put("description", description);
        params.put("hasOnlineOrdering", String.valueOf(hasOnlineOrdering));
        params.put("zip", zip);
        params.put("email", email);
        return params;
    }
}
