/*
 * Wraps one Volley request whose body is parsed either into a raw string or, with Gson, into a
 * given type, and reports progress through an OnRequestStateChange. start queues it under a tag on
 * the shared HttpClient queue and signals onWaiting. Volley then calls parseNetworkResponse and
 * deliverResponse, or parseNetworkError on failure. A running flag tracks whether the request is
 * still outstanding.
 */
package com.syvarex.android.api;

import android.content.Context;
import android.os.Handler;
import android.util.JsonReader;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.syvarex.android.utils.Log;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class WebService<T> extends Request<T> {

    /**
     * Created without a Looper, so it binds to the thread that constructs the request, and error
     * callbacks run on that thread.
     */
    private Handler handler = new Handler();

    private Type classType;
    private OnRequestStateChange listener;
    private Map<String, String> params = new HashMap<>();
    /**
     * Held per request and read across threads. Each constructor resets it to false.
     */
    private volatile boolean running;
    private Context context;

    public WebService(Context context, int method, String url, Type classType, OnRequestStateChange listener) {
        super(method, url, null);

        this.context = context;
        this.classType = classType;
        this.listener = listener;
        running = false;

        Log.e("Robin", "url : " + url);

        int maxTimeout = 15000;
        int maxNums = 3;
        // Volley grows the timeout by itself times the multiplier on each retry, so with 1.0 the
        // attempts wait 15, 30, 60 and 120 seconds.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(maxTimeout, maxNums, 1.0f);
        setRetryPolicy(policy);
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        // The listener is told through the handler before Volley's own error handling, and running
        // is cleared inside that posted task.
        callListener(volleyError);
        return super.parseNetworkError(volleyError);
    }

    public void callListener(final VolleyError volleyError){
        handler.post(new Runnable() {
            @Override
            public void run() {
                volleyError.printStackTrace();
                running = false;
                if (listener != null)
                    listener.onError(volleyError);
            }
        });
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        running = false;
        try {

            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(response.toString()));
            reader.setLenient(true);

            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            Log.e("WebService", jsonString);
            // WebServiceType.STRING returns the text unchanged; any other type is mapped by Gson,
            // and malformed JSON becomes a ParseError that Volley delivers as an error.
            T result = classType == WebServiceType.STRING
                    ? (T) jsonString
                    : (T) gson.fromJson(jsonString, classType);

            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));

        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }

    }

    @Override
    protected void deliverResponse(T response) {
        running = false;
        if (listener != null)
            listener.onResponse(response);
    }

    public void start(String tag) {
        running = true;

        Gson gson = new Gson();
        String paramsInJsonForm = gson.toJson(params);
        Log.e("WebService", "Parameters : " + paramsInJsonForm);
        HttpClient.getInstance().addToRequestQueue(this, tag);
        if (listener != null)
            listener.onWaiting();
    }

    public void stop() {
        // Cancels every request in the shared queue that carries this request's tag, not only this
        // one.
        HttpClient.getInstance().getRequestQueue().cancelAll(getTag());
    }

    public void addParams(Map<String, String> params) {
        this.params = params;
    }

    public void addParams(String key, String value) {
        params.put(key, value);
    }

    public void addParams(String key, int value) {
        params.put(key, value + "");
    }

    public void addParams(String key, boolean value) {
        params.put(key, value + "");
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // Falls back to Volley's default parameters when none were added; addParams(Map) keeps the
        // caller's map itself, so later key adds write into it.
        return params != null && params.size() > 0 ? params : super.getParams();
    }

    public boolean isRunning() {
        return running;
    }
}
