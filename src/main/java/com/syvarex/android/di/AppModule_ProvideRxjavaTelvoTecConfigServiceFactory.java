/*
 * Supplies RxjavaTelvoTecConfigService by collecting four dependencies from their providers
 * (SharedPreferences, OkHttpClient, AppExecutors, Gson) and passing them, with the stored
 * AppModule, to the module's provideRxjavaTelvoTecConfigService. The static helper can be called
 * directly with ready-made values, bypassing the providers, and it refuses a null result. The two
 * create overloads differ only in provider type, and both end in the same constructor.
 */
package com.syvarex.android.di;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.RxjavaTelvoTecConfigService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

import unnamed.AppModule;

/**
 * Factory for RxjavaTelvoTecConfigService. Nothing is cached here, and each get() calls the
 * module method anew. One shared service therefore depends on the Singleton scope being applied by
 * the holder of this factory.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AppModule_ProvideRxjavaTelvoTecConfigServiceFactory implements Factory<RxjavaTelvoTecConfigService> {
  private final AppModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Takes providers rather than values, so nothing is resolved at wiring time; dependencies are
   * fetched only when get() runs.
   */
  public AppModule_ProvideRxjavaTelvoTecConfigServiceFactory(AppModule module,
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
  public RxjavaTelvoTecConfigService get() {
    // Each call queries all four providers in argument order, so an unscoped OkHttpClient or Gson
    // provider may hand fresh objects to every service built here.
    return provideRxjavaTelvoTecConfigService(module, sharedPreferencesProvider.get(), okHttpClientProvider.get(), appExecutorsProvider.get(), gsonProvider.get());
  }

  public static AppModule_ProvideRxjavaTelvoTecConfigServiceFactory create(AppModule module,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<AppExecutors> appExecutorsProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    // Adapts javax.inject providers to Dagger's Provider type, which the fields require.
    return new AppModule_ProvideRxjavaTelvoTecConfigServiceFactory(module, Providers.asDaggerProvider(sharedPreferencesProvider), Providers.asDaggerProvider(okHttpClientProvider), Providers.asDaggerProvider(appExecutorsProvider), Providers.asDaggerProvider(gsonProvider));
  }

  public static RxjavaTelvoTecConfigService provideRxjavaTelvoTecConfigService(AppModule instance,
      SharedPreferences sharedPreferences, OkHttpClient okHttpClient, AppExecutors appExecutors,
      Gson gson) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // of get() never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideRxjavaTelvoTecConfigService(sharedPreferences, okHttpClient, appExecutors, gson));
  }

  public static AppModule_ProvideRxjavaTelvoTecConfigServiceFactory create(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<Gson> gsonProvider) {
    // Use this overload when the providers are already of Dagger's type; they are stored as
    // passed.
    return new AppModule_ProvideRxjavaTelvoTecConfigServiceFactory(module, sharedPreferencesProvider, okHttpClientProvider, appExecutorsProvider, gsonProvider);
  }
}
