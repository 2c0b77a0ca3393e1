/*
 * Extends the BaseLocationRequest coordinate parameters with the edited address's id, city, text
 * and phone, plus an optional confirmation flag.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class EditAddressRequest extends BaseLocationRequest {
    public int addressId, cityId;
    public String address;
    public String phone;
    public boolean isConfirmRequest;

    /**
     * cityId comes before addressId here, so two int arguments can be swapped without any compile
     * error.
     */
    public EditAddressRequest(int cityId, int addressId, String address, String phone, double latitude, double longitude,boolean isConfirmRequest) {
        super(latitude, longitude);
        this.addressId = addressId;
        this.address = address;
        this.phone = phone;
        this.cityId = cityId;
        this.isConfirmRequest = isConfirmRequest;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> params = super.getParameters();
        params.put("addressId", addressId + "");
        params.put("cityId", cityId + "");
        params.put("address", address);
        params.put("phone", phone);
        // The isConfirmRequest key is sent only when the flag is true, as the text true. A false
        // flag leaves the key out.
        if(isConfirmRequest)params.put("isConfirmRequest", "true");
        return params;
    }

}
