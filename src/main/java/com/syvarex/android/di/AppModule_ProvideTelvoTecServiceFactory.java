package com.syvarex.android.di;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.syvarex.android.api.TelvoTecService;
import com.syvarex.android.helper.AnalyticsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import unnamed.AppModule;

/**
 * Supplies TelvoTecService built by AppModule from shared preferences, the OkHttp client, Gson
 * and the analytics helper.
 */
public final class AppModule_ProvideTelvoTecServiceFactory implements Factory<TelvoTecService> {
  public final AppModule module;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public AppModule_ProvideTelvoTecServiceFactory(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public TelvoTecService get() {
    return provideInstance(module, sharedPreferencesProvider, okHttpClientProvider, gsonProvider, analyticsHelperProvider);
  }

  public static AppModule_ProvideTelvoTecServiceFactory create(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new AppModule_ProvideTelvoTecServiceFactory(module, sharedPreferencesProvider, okHttpClientProvider, gsonProvider, analyticsHelperProvider);
  }

  public static TelvoTecService provideInstance(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    // Java evaluates these arguments left to right, so the providers resolve in this order:
    // preferences, client, Gson, analytics. This matters if any provider has side effects or can
    // throw. Keep this order in line with provideTelvoTecService's parameters.
    return proxyProvideTelvoTecService(module, sharedPreferencesProvider.get(), okHttpClientProvider.get(), gsonProvider.get(), analyticsHelperProvider.get());
  }

  public static TelvoTecService proxyProvideTelvoTecService(AppModule instance,
      SharedPreferences sharedPreferences, OkHttpClient okHttpClient, Gson gson,
      AnalyticsHelper analyticsHelper) {
    // If provideTelvoTecService returns null, this throws NullPointerException with this message
    // instead of injecting null.
    return Preconditions.checkNotNull(instance.provideTelvoTecService(sharedPreferences, okHttpClient, gson, analyticsHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
