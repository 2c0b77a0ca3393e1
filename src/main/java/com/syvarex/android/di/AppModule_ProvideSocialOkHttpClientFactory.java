/*
 * Supplies an OkHttpClient to Dagger by calling the module's provideSocialOkHttpClient with an
 * OkHttpLogInterceptor. The flow runs get(), then static provideInstance, which resolves the
 * interceptor, then the static proxy, which invokes the module and rejects a null result. The
 * factory holds only the module and the interceptor provider and keeps no built client, so each
 * get() asks the module for a client again.
 */
package com.syvarex.android.di;

import com.syvarex.android.util.OkHttpLogInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import unnamed.AppModule;

public final class AppModule_ProvideSocialOkHttpClientFactory implements Factory<OkHttpClient> {
    public final AppModule module;

    public final Provider<OkHttpLogInterceptor> okHttpLogInterceptorProvider;

    public AppModule_ProvideSocialOkHttpClientFactory(AppModule module,
                                                      Provider<OkHttpLogInterceptor> okHttpLogInterceptorProvider) {
        this.module = module;
        this.okHttpLogInterceptorProvider = okHttpLogInterceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        return provideInstance(module, okHttpLogInterceptorProvider);
    }

    public static OkHttpClient provideInstance(AppModule module,
                                               Provider<OkHttpLogInterceptor> okHttpLogInterceptorProvider) {
        // The interceptor is resolved at this point on every call. Whether two clients share one
        // interceptor therefore depends on how its provider is scoped.
        return proxyProvideSocialOkHttpClient(module, okHttpLogInterceptorProvider.get());
    }

    public static AppModule_ProvideSocialOkHttpClientFactory create(AppModule module,
                                                                    Provider<OkHttpLogInterceptor> okHttpLogInterceptorProvider) {
        // Static entry point that wraps the two arguments without resolving the provider. No
        // interceptor or client is built until get() is called.
        return new AppModule_ProvideSocialOkHttpClientFactory(module, okHttpLogInterceptorProvider);
    }

    public static OkHttpClient proxyProvideSocialOkHttpClient(AppModule instance,
                                                              OkHttpLogInterceptor okHttpLogInterceptor) {
        // Turns a null return from the module into a NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.provideSocialOkHttpClient(okHttpLogInterceptor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
