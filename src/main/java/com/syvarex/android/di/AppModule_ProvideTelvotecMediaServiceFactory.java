package com.syvarex.android.di;

import android.content.SharedPreferences;

import com.syvarex.android.api.TelvoTecMediaService;
import com.syvarex.android.helper.AnalyticsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import unnamed.AppModule;

/**
 * Supplies TelvoTecMediaService from shared preferences, the OkHttp client and the analytics
 * helper. Unlike TelvoTecService, it takes no Gson.
 */
public final class AppModule_ProvideTelvotecMediaServiceFactory implements Factory<TelvoTecMediaService> {
  public final AppModule module;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public AppModule_ProvideTelvotecMediaServiceFactory(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public TelvoTecMediaService get() {
    return provideInstance(module, sharedPreferencesProvider, okHttpClientProvider, analyticsHelperProvider);
  }

  public static AppModule_ProvideTelvotecMediaServiceFactory create(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new AppModule_ProvideTelvotecMediaServiceFactory(module, sharedPreferencesProvider, okHttpClientProvider, analyticsHelperProvider);
  }

  public static TelvoTecMediaService provideInstance(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    // Java evaluates these arguments left to right, so the providers resolve in this order:
    // preferences, client, analytics. The order must match provideTelvotecMediaService's
    // parameter list.
    return proxyProvideTelvotecMediaService(module, sharedPreferencesProvider.get(), okHttpClientProvider.get(), analyticsHelperProvider.get());
  }

  public static TelvoTecMediaService proxyProvideTelvotecMediaService(AppModule instance,
      SharedPreferences sharedPreferences, OkHttpClient okHttpClient,
      AnalyticsHelper analyticsHelper) {
    // If provideTelvotecMediaService returns null, this throws NullPointerException with this
    // message instead of injecting null.
    return Preconditions.checkNotNull(instance.provideTelvotecMediaService(sharedPreferences, okHttpClient, analyticsHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
