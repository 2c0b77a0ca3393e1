package com.syvarex.android.api.requests;

import android.net.Uri;

import com.syvarex.android.MyApplication;
import com.syvarex.android.helper.LocationHelper;
import com.syvarex.android.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Base for API requests. Each subclass supplies its own parameters, and
 * getParametersWithLocation() adds the location and client fields.
 */
public abstract class AbstractRequest {

    public abstract HashMap<String, String> getParameters();

    // Method code for the Volley/OkHttp callers: 2 = GET, 1 = POST
    public int getMethod() {
        return 1;
    }

    // Full endpoint URL for the Volley/OkHttp callers; the Retrofit requests have none
    public String getApiUrl() {
        return null;
    }

    // The parameters with location as a query string: key=value pairs joined by &, the values
    // percent-encoded (commas and colons kept)
    public String getParametersQueryString() {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> pair : getParametersWithLocation().entrySet()) {
            if (query.length() > 0)
                query.append("&");
            query.append(pair.getKey()).append("=").append(Uri.encode(pair.getValue(), ",:"));
        }
        return query.toString();
    }

    public HashMap<String, String> getParametersWithLocation() {

        // The location is added before the fixed keys and only where the subclass map lacks it, so
        // a request's own lastLatitude/lastLongitude wins.
        HashMap<String, String> map = getParameters();

        addLastLocation(map);

        // The fixed keys below overwrite any key of the same name from getParameters().
        map.put("optionalVersion", MyApplication.VersionName);
        map.put("optionalClient", "ANDROID");
        map.put("optionalStore", MyApplication.STORE_NAME);
        map.put("optionalUDID", MyApplication.UDID);
        map.put("optionalSDKLevel", MyApplication.SDKLevel);
        map.put("locale", getLocale());

        // Keys are ordered case-insensitively, e.g. "lastLatitude", then "locale", then
        // "optionalClient".
        return Utils.sortMapByKeys(map, String::compareToIgnoreCase);
    }

    public final String getLocale(){
        return "fa";
    }

    // Adds the last known location unless the request already carries one
    public final void addLastLocation(HashMap<String, String> map){
        // Without an application context no location keys are added, and the request still goes
        // out.
        if(MyApplication.applicationContext != null) {
            HashMap<String, String> location = LocationHelper.with(MyApplication.applicationContext).getLatestLocation();
            if (location != null) {

                if (!map.containsKey("lastLatitude"))
                    map.put("lastLatitude", location.get("lastLatitude"));
                if (!map.containsKey("lastLongitude"))
                    map.put("lastLongitude", location.get("lastLongitude"));
            }
        }
    }
}
