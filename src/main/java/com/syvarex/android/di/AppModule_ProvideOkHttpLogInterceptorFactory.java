/*
 * Builds the OkHttpLogInterceptor binding on demand: get() fetches a SharedPreferences and an
 * AnalyticsHelper from the held providers and hands them, with the stored AppModule, to the
 * module's provideOkHttpLogInterceptor method. The factory keeps no instance, so each get() yields
 * whatever the module returns on that call. The Singleton scope recorded in the metadata must be
 * applied by whoever wraps this factory. A null result from the module is rejected before it
 * leaves the class.
 */
package com.syvarex.android.di;

import android.content.SharedPreferences;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.util.OkHttpLogInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import unnamed.AppModule;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AppModule_ProvideOkHttpLogInterceptorFactory implements Factory<OkHttpLogInterceptor> {
  private final AppModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public AppModule_ProvideOkHttpLogInterceptorFactory(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public OkHttpLogInterceptor get() {
    // Arguments are evaluated left to right, so the preferences provider is queried before the
    // analytics one, and both are queried again on every call.
    return provideOkHttpLogInterceptor(module, sharedPreferencesProvider.get(), analyticsHelperProvider.get());
  }

  public static AppModule_ProvideOkHttpLogInterceptorFactory create(AppModule module,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<AnalyticsHelper> analyticsHelperProvider) {
    // Providers of the javax.inject type are wrapped into Dagger's own Provider type, so the
    // constructor's fields hold one type.
    return new AppModule_ProvideOkHttpLogInterceptorFactory(module, Providers.asDaggerProvider(sharedPreferencesProvider), Providers.asDaggerProvider(analyticsHelperProvider));
  }

  public static OkHttpLogInterceptor provideOkHttpLogInterceptor(AppModule instance,
      SharedPreferences sharedPreferences, AnalyticsHelper analyticsHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpLogInterceptor(sharedPreferences, analyticsHelper));
  }

  public static AppModule_ProvideOkHttpLogInterceptorFactory create(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new AppModule_ProvideOkHttpLogInterceptorFactory(module, sharedPreferencesProvider, analyticsHelperProvider);
  }
}
