/*
 * Describes a place-autocomplete lookup as a request, holding the search text and one coordinate.
 * getParameters builds the parameter map fresh on each call, getParametersQueryString turns it
 * into a percent-encoded query string, and getParamsInGetForm prefixes that string with ? and
 * encodes it once more.
 */
package com.syvarex.android.Model;

import android.net.Uri;

import com.syvarex.android.api.requests.AbstractRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GooglePlacesRequest extends AbstractRequest {

    private String input;
    private double latitude;
    private double longitude;

    public GooglePlacesRequest(String input, double latitude, double longitude) {
        this.input = input;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public int getMethod() {
        return 2;
    }

    @Override
    public String getApiUrl() {
        return "https://maps.googleapis.com/maps/api/place/autocomplete/json";
    }

    /**
     * Despite the name, this builds a query string: key=value pairs joined by &, with no leading ?
     * and no trailing &. Pair order follows HashMap iteration, not insertion order. Values are
     * percent-encoded (commas and colons kept), and a null input gives input=null.
     */
    @Override
    public String getParametersQueryString() {
        HashMap<String, String> map = this.getParameters();
        StringBuilder url = new StringBuilder();
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> pair = it.next();
            url.append(pair.getKey());
            url.append("=");
            url.append(Uri.encode(pair.getValue(), ",:"));
            if (it.hasNext()) {
                url.append("&");
            }
        }
        return url.toString();
    }

    @Override
    public HashMap<String, String> getParameters() {
        // A new map is built on every call, so edits to a returned map never reach later calls.
        HashMap<String, String> map = new HashMap<>();
        map.put("language", "fa");
        map.put("key", "YOUR_GOOGLE_PLACES_API_KEY");
        map.put("radius", "5000");
        map.put("components", "country:ir");
        // Joins the coordinate with a comma, e.g. 35.7 and 51.4 give 35.7,51.4; the comma survives
        // because getParametersQueryString keeps commas unescaped.
        map.put("location", latitude + "," + longitude);
        map.put("input", input);
        return map;
    }

    public String getParamsInGetForm() {
        String query = "?" + getParametersQueryString();

        // The kept characters include %, so escapes from the first pass, such as %20, pass through
        // unchanged instead of becoming %2520.
        return Uri.encode(query, "@#&=*+-_.,:!?()/~'%");
    }
}
