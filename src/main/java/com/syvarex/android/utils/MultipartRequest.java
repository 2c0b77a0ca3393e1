/*
 * Sends a Volley POST whose body bytes and content type come ready-made from the caller. A reply
 * is passed through unchanged, with cache data parsed from its headers, and then given to the
 * success listener. A failure is logged, with the server's message when the body holds one, and
 * then always handed to the error listener.
 */
package com.syvarex.android.utils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

import org.json.JSONObject;

public class MultipartRequest extends Request<NetworkResponse> {

    private final Response.Listener<NetworkResponse> mListener;
    private final Response.ErrorListener mErrorListener;
    private final Map<String, String> mHeaders;
    private final String mMimeType;
    private final byte[] mMultipartBody;


    /**
     * mPramsName is stored as the Content-Type value that getBodyContentType returns.
     */
    public MultipartRequest(String url, Map<String, String> mHeaders, String mPramsName,
                            byte[] multipartBody, Response.Listener<NetworkResponse> listener,
                            Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.mListener = listener;
        this.mErrorListener = errorListener;
        this.mHeaders = mHeaders;
        this.mMimeType = mPramsName;
        this.mMultipartBody = multipartBody;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A null map falls back to Volley's default headers; otherwise the map is sent as given,
        // with nothing merged in.
        return (mHeaders != null) ? mHeaders : super.getHeaders();
    }


    @Override
    public String getBodyContentType() {
        return mMimeType;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return mMultipartBody;
    }




    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        try {
            // Only the cache entry is derived here; any exception becomes a ParseError.
            return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            Log.e("TAAAGGG",e.toString());
            return Response.error(new ParseError(e));
        }

    }



    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }


    @Override
    public  void deliverError(VolleyError error) {
        try {
            error.printStackTrace();

            if (error.networkResponse != null) {
                try {
                    // Expects a body shaped like {"error":{"message":...}}; any other body throws,
                    // is printed and skipped, so logging never stops delivery.
                    Log.e("TAAAGGG", new JSONObject(
                            new String(error.networkResponse.data, "UTF-8")).getJSONObject("error").
                                    getString("message"));


                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            } else {
                Log.e("TAAAGGG",error.toString());
            }
        }catch (ClassCastException e)
        {
            e.printStackTrace();
        }

        // Reached on every path, so the listener always receives the original error.
        mErrorListener.onErrorResponse(error);
    }



}
