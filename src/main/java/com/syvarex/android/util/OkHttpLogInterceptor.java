/*
 * An OkHttp interceptor that times each call and writes one Timber debug line per response.
 */
package com.syvarex.android.util;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import timber.log.Timber;

/**
 * Logs each call's method, URL, status code and time.
 */
public final class OkHttpLogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // nanoTime is monotonic, so clock changes do not skew the time; 250,000,000 ns divide to
        // 250 ms. If proceed throws, nothing is logged.
        Timber.d("%s %s -> %d (%d ms)", request.method(), request.url(), response.code(), (System.nanoTime() - start) / 1000000);
        return response;
    }
}
