/*
 * Builds RxJavaSocialMediaService for the Dagger graph through AppModule, passing it an
 * OkHttpClient, AppExecutors and Gson in that order. The three providers are stored at
 * construction and read only when get() runs, so each lookup resolves its dependencies again. A
 * null service from the module becomes a NullPointerException. The static proxy method makes the
 * same call and check for callers that already hold the three objects.
 */
package com.syvarex.android.di;

import com.google.gson.Gson;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.RxJavaSocialMediaService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import unnamed.AppModule;

public final class AppModule_ProvideRxJavaSocialMediaServiceFactory implements Factory<RxJavaSocialMediaService> {
    private final AppModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<AppExecutors> appExecutorsProvider;
    private final Provider<Gson> gsonProvider;


    public AppModule_ProvideRxJavaSocialMediaServiceFactory(AppModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<AppExecutors> appExecutorsProvider
            , Provider<Gson> gsonProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.appExecutorsProvider = appExecutorsProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public RxJavaSocialMediaService get() {
        // Arguments go client, executors, Gson to match provideRxJavaSocialMediaService; the
        // TelvoTec factory passes client, Gson, executors instead.
        return Preconditions.checkNotNull(
                module.provideRxJavaSocialMediaService(okHttpClientProvider.get(), appExecutorsProvider.get(), gsonProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Stores the module and providers only; no dependency is created at this point.
     */
    public static AppModule_ProvideRxJavaSocialMediaServiceFactory create(
            AppModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<AppExecutors> appExecutorsProvider, Provider<Gson> gsonProvider) {
        return new AppModule_ProvideRxJavaSocialMediaServiceFactory(module, okHttpClientProvider, appExecutorsProvider, gsonProvider);
    }

    /**
     * Unlike get(), this path skips the providers and passes the given objects straight to the
     * module.
     */
    public static RxJavaSocialMediaService proxyProvideRxJavaSocialMediaService(
            AppModule instance, OkHttpClient okHttpClient, AppExecutors appExecutors, Gson gson) {
        return Preconditions.checkNotNull(
                instance.provideRxJavaSocialMediaService(okHttpClient, appExecutors, gson),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
