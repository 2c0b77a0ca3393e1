/*
 * Supplies an OkHttpClient to Dagger by calling the module's provideSocialMediaOkHttpClient with
 * an AnalyticsHelper. get() hands the stored module and provider to the static provideInstance.
 * That method pulls the helper from the provider and passes both to the static proxy, which makes
 * the module call and refuses a null result. Nothing is cached here, so every get() calls the
 * module method anew.
 */
package com.syvarex.android.di;

import com.syvarex.android.helper.AnalyticsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import unnamed.AppModule;

public final class AppModule_ProvideSocialMediaOkHttpClientFactory implements Factory<OkHttpClient> {
    public final AppModule module;

    public final Provider<AnalyticsHelper> analyticsHelperProvider;

    public AppModule_ProvideSocialMediaOkHttpClientFactory(AppModule module,
                                                           Provider<AnalyticsHelper> analyticsHelperProvider) {
        this.module = module;
        this.analyticsHelperProvider = analyticsHelperProvider;
    }

    @Override
    public OkHttpClient get() {
        return provideInstance(module, analyticsHelperProvider);
    }

    public static OkHttpClient provideInstance(AppModule module,
                                               Provider<AnalyticsHelper> analyticsHelperProvider) {
        // The helper is fetched on each call rather than once at construction, so how often a new
        // helper appears is decided by the provider's own scoping.
        return proxyProvideSocialMediaOkHttpClient(module, analyticsHelperProvider.get());
    }

    public static AppModule_ProvideSocialMediaOkHttpClientFactory create(AppModule module,
                                                                         Provider<AnalyticsHelper> analyticsHelperProvider) {
        return new AppModule_ProvideSocialMediaOkHttpClientFactory(module, analyticsHelperProvider);
    }

    public static OkHttpClient proxyProvideSocialMediaOkHttpClient(AppModule instance,
                                                                   AnalyticsHelper analyticsHelper) {
        // A null from the module throws NullPointerException with this message instead of reaching
        // the caller.
        return Preconditions.checkNotNull(instance.provideSocialMediaOkHttpClient(analyticsHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
