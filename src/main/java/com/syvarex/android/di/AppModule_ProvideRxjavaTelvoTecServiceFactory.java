/*
 * Creates RxjavaTelvoTecService objects. get() asks its four providers for SharedPreferences,
 * OkHttpClient, AppExecutors and Gson, then passes them and the stored AppModule to the static
 * provideRxjavaTelvoTecService, which calls the module and rejects a null return. Construction
 * happens anew on each call, since the factory caches nothing. The Singleton scope in its metadata
 * takes effect only if the component wraps the factory. Either create overload builds a factory
 * with the same fields.
 */
package com.syvarex.android.di;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.RxjavaTelvoTecService;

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
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AppModule_ProvideRxjavaTelvoTecServiceFactory implements Factory<RxjavaTelvoTecService> {
  private final AppModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Keeps references only; the dependency order here matches the argument order of the module
   * method.
   */
  public AppModule_ProvideRxjavaTelvoTecServiceFactory(AppModule module,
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
  public RxjavaTelvoTecService get() {
    // For example, two calls with unscoped dependency providers run the module method twice and
    // fetch each dependency twice.
    return provideRxjavaTelvoTecService(module, sharedPreferencesProvider.get(), okHttpClientProvider.get(), appExecutorsProvider.get(), gsonProvider.get());
  }

  public static AppModule_ProvideRxjavaTelvoTecServiceFactory create(AppModule module,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<AppExecutors> appExecutorsProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    // Wraps the javax.inject providers first; the other create overload stores Dagger providers
    // unchanged.
    return new AppModule_ProvideRxjavaTelvoTecServiceFactory(module, Providers.asDaggerProvider(sharedPreferencesProvider), Providers.asDaggerProvider(okHttpClientProvider), Providers.asDaggerProvider(appExecutorsProvider), Providers.asDaggerProvider(gsonProvider));
  }

  public static RxjavaTelvoTecService provideRxjavaTelvoTecService(AppModule instance,
      SharedPreferences sharedPreferences, OkHttpClient okHttpClient, AppExecutors appExecutors,
      Gson gson) {
    // Static, so the same construction path can be used with ready values and no factory instance.
    return Preconditions.checkNotNullFromProvides(instance.provideRxjavaTelvoTecService(sharedPreferences, okHttpClient, appExecutors, gson));
  }

  public static AppModule_ProvideRxjavaTelvoTecServiceFactory create(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<Gson> gsonProvider) {
    return new AppModule_ProvideRxjavaTelvoTecServiceFactory(module, sharedPreferencesProvider, okHttpClientProvider, appExecutorsProvider, gsonProvider);
  }
}
