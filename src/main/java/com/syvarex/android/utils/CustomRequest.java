/*
 * A Volley request whose response body is parsed into a JSONObject and passed to the stored
 * listener. Form params and optional headers come from the constructors. Volley calls
 * parseNetworkResponse on a worker thread and deliverResponse on the main thread. Decoding or JSON
 * failures become a ParseError, which Volley routes to the error listener instead of the response
 * listener.
 */
package com.syvarex.android.utils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.syvarex.android.MyApplication;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomRequest extends Request<JSONObject> {

    private Response.Listener<JSONObject> responseListener = null;
    private Map<String, String> params = null;

    private Map<String, String> headers = null;

    /**
     * This constructor always uses GET and sets no headers, so getHeaders falls back to Volley's
     * defaults.
     */
    public CustomRequest(String url, Map<String, String> params,
                         Response.Listener<JSONObject> reponseListener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.responseListener = reponseListener;
        this.params = params;
    }

    public CustomRequest(int method, String url, Map<String, String> params,
                           Response.Listener<JSONObject> reponseListener, Response.ErrorListener errorListener,
                           HashMap<String, String> headers) {
        super(method, url, errorListener);
        this.responseListener = reponseListener;
        this.params = params;
        this.headers = headers;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // May return null. Volley sends params only as a request body, so for GET they are not
        // transmitted.
        return params;
    }

    // Falls back to the default headers when none were supplied
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        if(headers == null){
            return super.getHeaders();
        }
        return headers;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response<JSONObject> result = null;
        try {
            // The bytes are decoded with the charset named in the response headers before JSON
            // parsing.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            MyApplication.longLog("TAGTAGTAG", jsonString);
            // The parsed cache headers let Volley's cache store and expire this entry.
            result = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (JSONException je) {
            result = Response.error(new ParseError(je));
        }
        return result;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // Runs on the main thread after a successful parse.
        responseListener.onResponse(response);
    }
}
