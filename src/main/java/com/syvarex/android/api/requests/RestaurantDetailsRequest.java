/*
 * Describes a request for one vendor's details, taking its coordinates and an optional
 * saved-address id from the current address bar state. getParameters adds the vendor code, device
 * UDID, the special flag and app identity to the parent's map, plus preorder time, address id and
 * reserver identity only when they are set.
 */
package com.syvarex.android.api.requests;

import com.syvarex.android.MyApplication;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.AddressBarStateAddress;

import java.util.HashMap;

public class RestaurantDetailsRequest extends BaseLocationRequest {

    public String vendorCode;
    public String preorderTime;
    public String preorderDate;
    public String reserverIdentity;
    public boolean isSpecial;
    /**
     * Stays -1 unless a saved address is selected, so no addressId key is sent.
     */
    public int addressId = -1;


    public RestaurantDetailsRequest(String vendorCode, String preorderTime, String preorderDate, String reserverIdentity, AddressBarState addressBarState, boolean isSpecial) {
        // With no address bar state both coordinates fall back to -1.
        super(addressBarState == null ? -1 : addressBarState.getLatitude(), addressBarState != null ? addressBarState.getLongitude(): -1);
        this.vendorCode = vendorCode;
        this.preorderTime = preorderTime;
        this.preorderDate = preorderDate;
        this.reserverIdentity = reserverIdentity;
        this.isSpecial = isSpecial;
        // mode 101: a saved address is selected
        if (addressBarState != null && addressBarState.getMode() == AddressBarState.MODE_ADDRESS && (addressBarState instanceof AddressBarStateAddress ))
            this.addressId = ((AddressBarStateAddress) addressBarState).getAddressId();
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = super.getParameters();
        parameters.put("vendorCode", vendorCode + "");
        parameters.put("UDID", MyApplication.UDID);
        // The special flag is sent as "1" or "0".
        parameters.put("isSpecial",isSpecial?"1":"0");
        // Preorder time and date go together: if either is missing or invalid, neither is sent.
        if (ValidatorHelper.isValidString(preorderTime) && ValidatorHelper.isValidString(preorderDate)) {
            parameters.put("preorderTime", preorderTime + "");
            parameters.put("preorderDate", preorderDate + "");
        }
        if (addressId > 0)
            parameters.put("addressId", addressId + "");
        if (ValidatorHelper.isValidString(reserverIdentity))
            parameters.put("reserverIdentity", reserverIdentity);
        parameters.put("appVersion", MyApplication.VersionName + "");
        parameters.put("client", "ANDROID");
        return parameters;
    }
    @Override
    public String longitudeKey() {
        return "long";
    }

    @Override
    public String latitudeKey() {
        return "lat";
    }

    @Override
    public boolean negativeValuesAreAccepted() {
        return false;
    }
}
