package com.syvarex.android;

import android.app.Application;
import android.content.Context;

import com.syvarex.android.api.ApiConstants;
import com.syvarex.android.di.DaggerAppComponent;

import org.robolectric.RuntimeEnvironment;

import standin.ApiStandIn;

/**
 * Points the app at the stand-in server the way a developer would: the dev settings' API URL and
 * the stored upload URL, then the app's graph built anew, as on the next launch.
 */
public class StandIns {

    public static ApiStandIn startServer() throws Exception {
        ApiStandIn server = new ApiStandIn();
        Application application = RuntimeEnvironment.getApplication();
        application.getSharedPreferences(application.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
                .putString(ApiConstants.HEADER_URL_DEBUG, server.url())
                .putString("KEY_UPLOAD_IMAGE_URL", server.url())
                .commit();
        DaggerAppComponent.builder().application(application).build().inject((MyApplication) application);
        return server;
    }
}
