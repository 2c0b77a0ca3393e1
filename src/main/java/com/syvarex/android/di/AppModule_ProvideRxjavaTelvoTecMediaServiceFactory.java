/*
 * Produces RxJavaTelvoTecMediaService instances by pulling SharedPreferences, OkHttpClient,
 * AppExecutors and Gson from providers on each get() and delegating construction to the AppModule
 * method provideRxjavaTelvoTecMediaService. Unlike the config and plain service factories beside
 * it, this binding carries a javax.inject.Named qualifier, so injection points must use the same
 * qualifier to receive this service. No instance is kept here. A single shared service depends on
 * the Singleton scope being applied around the factory.
 */
package com.syvarex.android.di;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.RxJavaTelvoTecMediaService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

import unnamed.AppModule;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
public final class AppModule_ProvideRxjavaTelvoTecMediaServiceFactory implements Factory<RxJavaTelvoTecMediaService> {
  private final AppModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Providers are stored unresolved; nothing is fetched until get() runs.
   */
  public AppModule_ProvideRxjavaTelvoTecMediaServiceFactory(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RxJavaTelvoTecMediaService get() {
    // All four providers are queried on every call, even if the module ignores one of them.
    return provideRxjavaTelvoTecMediaService(module, sharedPreferencesProvider.get(), okHttpClientProvider.get(), appExecutorsProvider.get(), gsonProvider.get());
  }

  public static AppModule_ProvideRxjavaTelvoTecMediaServiceFactory create(AppModule module,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<AppExecutors> appExecutorsProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    // Converts javax.inject providers with Providers.asDaggerProvider, so both create overloads
    // feed the same constructor.
    return new AppModule_ProvideRxjavaTelvoTecMediaServiceFactory(module, Providers.asDaggerProvider(sharedPreferencesProvider), Providers.asDaggerProvider(okHttpClientProvider), Providers.asDaggerProvider(appExecutorsProvider), Providers.asDaggerProvider(gsonProvider));
  }

  public static RxJavaTelvoTecMediaService provideRxjavaTelvoTecMediaService(AppModule instance,
      SharedPreferences sharedPreferences, OkHttpClient okHttpClient, AppExecutors appExecutors,
      Gson gson) {
    // A null from the module method triggers NullPointerException here rather than reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideRxjavaTelvoTecMediaService(sharedPreferences, okHttpClient, appExecutors, gson));
  }

  public static AppModule_ProvideRxjavaTelvoTecMediaServiceFactory create(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<Gson> gsonProvider) {
    return new AppModule_ProvideRxjavaTelvoTecMediaServiceFactory(module, sharedPreferencesProvider, okHttpClientProvider, appExecutorsProvider, gsonProvider);
  }
}
