/*
 * Supplies RxJavaSocialTelvoTecService to the Dagger graph by delegating to AppModule with an
 * OkHttpClient, Gson and AppExecutors drawn from stored providers. The constructor and create()
 * only keep references. The providers are consulted on each get(), and the module's result must be
 * non-null or checkNotNull throws a NullPointerException carrying the message shown.
 * proxyProvideRxjavaSocialTelvoTecService runs the same module call and check on objects the
 * caller already has.
 */
package com.syvarex.android.di;

import com.google.gson.Gson;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.RxJavaSocialTelvoTecService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import unnamed.AppModule;

/**
 * Supplies RxJavaSocialTelvoTecService. The argument order here is client, Gson, executors,
 * unlike the media service factory.
 */
public final class AppModule_ProvideRxjavaSocialTelvoTecServiceFactory implements Factory<RxJavaSocialTelvoTecService> {

    private final AppModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<AppExecutors> appExecutorsProvider;

    public AppModule_ProvideRxjavaSocialTelvoTecServiceFactory(AppModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider, Provider<AppExecutors> appExecutorsProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.gsonProvider = gsonProvider;
        this.appExecutorsProvider = appExecutorsProvider;
    }

    /**
     * Java evaluates the arguments left to right, so the client provider is resolved first, then
     * Gson, then the executors.
     */
    @Override
    public RxJavaSocialTelvoTecService get() {
        return Preconditions.checkNotNull(module.provideRxjavaSocialTelvoTecService(okHttpClientProvider.get(), gsonProvider.get(), appExecutorsProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AppModule_ProvideRxjavaSocialTelvoTecServiceFactory create(AppModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider, Provider<AppExecutors> appExecutorsProvider) {
        return new AppModule_ProvideRxjavaSocialTelvoTecServiceFactory(module, okHttpClientProvider, gsonProvider, appExecutorsProvider);
    }

    /**
     * The arguments are passed to the module as given, and only the returned service is
     * null-checked.
     */
    public static RxJavaSocialTelvoTecService proxyProvideRxjavaSocialTelvoTecService(AppModule instance, OkHttpClient okHttpClient, Gson gson, AppExecutors appExecutors) {
        return Preconditions.checkNotNull(instance.provideRxjavaSocialTelvoTecService(okHttpClient, gson, appExecutors),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
