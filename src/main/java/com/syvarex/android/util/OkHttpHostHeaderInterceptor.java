/*
 * Singleton OkHttp interceptor that puts client-identity headers, the last known device location
 * when there is one, and an optional Host override on every outgoing request. intercept gets a
 * parameter map from getParametersWithLocation. That method first fills in location through
 * addLocationParameters, then adds version, client, store and device-id entries, and each map
 * entry becomes a request header.
 */
package com.syvarex.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvarex.android.MyApplication;
import com.syvarex.android.api.ApiConstants;
import com.syvarex.android.helper.LocationHelper;

import java.io.IOException;
import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@Singleton
public final class OkHttpHostHeaderInterceptor implements Interceptor {
    public String host;

    @Inject
    public OkHttpHostHeaderInterceptor(SharedPreferences sharedPreferences) {
        // The host is read from preferences once, at construction; a later change to the
        // preference only reaches requests if the public host field is reassigned.
        host = ApiConstants.getHost(sharedPreferences);
    }

    public final void addLocationParameters(HashMap<String, String> params) {
        Context applicationContext = MyApplication.applicationContext;
        // Location is optional: with no application context or no stored location the map is left
        // untouched, and keys the caller already set are never overwritten.
        if (applicationContext != null) {
            HashMap<String, String> myLatestLoc = LocationHelper.with(applicationContext).getLatestLocation();
            if (myLatestLoc != null) {
                if (!params.containsKey("lastLatitude"))
                    params.put("lastLatitude", myLatestLoc.get("lastLatitude"));
                if (!params.containsKey("lastLongitude"))
                    params.put("lastLongitude", myLatestLoc.get("lastLongitude"));
            }
        }
    }

    public HashMap<String, String> getParametersWithLocation() {
        HashMap<String, String> params = new HashMap<>();
        addLocationParameters(params);
        params.put("optionalVersion",   MyApplication.VersionName + "");
        params.put("optionalClient",    "ANDROID");
        params.put("optionalStore",     MyApplication.STORE_NAME);
        params.put("optionalUDID",      MyApplication.UDID);
        params.put("optionalUDID",      MyApplication.UDID);

        return params;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        HashMap<String, String> Parameters = getParametersWithLocation();
        for (Object aParameter : Parameters.keySet()) {
            String key = (String) aParameter;
            // addHeader appends rather than replaces, so a header of the same name already on the
            // request is kept alongside this one.
            requestBuilder.addHeader(key, Parameters.get(key));
        }
        if (host != null) {
            requestBuilder.addHeader("Host", host);
        }
        return chain.proceed(requestBuilder.build());
    }
}
