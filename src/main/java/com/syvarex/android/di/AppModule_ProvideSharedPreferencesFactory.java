/*
 * Provides SharedPreferences by fetching the Application from its provider and passing it to the
 * AppModule's provideSharedPreferences, turning a null result into a NullPointerException. Because
 * nothing is cached here, one shared preferences object depends on the Singleton scope being
 * applied around this factory.
 */
package com.syvarex.android.di;

import android.app.Application;
import android.content.SharedPreferences;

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
public final class AppModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Application> applicationContextProvider;

  public AppModule_ProvideSharedPreferencesFactory(AppModule module,
      Provider<Application> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Application is fetched on each call rather than in the constructor.
    return provideSharedPreferences(module, applicationContextProvider.get());
  }

  public static AppModule_ProvideSharedPreferencesFactory create(AppModule module,
      javax.inject.Provider<Application> applicationContextProvider) {
    // Adapts the javax.inject provider to Dagger's Provider type; the other overload skips this
    // step.
    return new AppModule_ProvideSharedPreferencesFactory(module, Providers.asDaggerProvider(applicationContextProvider));
  }

  public static SharedPreferences provideSharedPreferences(AppModule instance,
      Application applicationContext) {
    // Static helper usable with an Application already in hand, without building a factory.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences(applicationContext));
  }

  public static AppModule_ProvideSharedPreferencesFactory create(AppModule module,
      Provider<Application> applicationContextProvider) {
    return new AppModule_ProvideSharedPreferencesFactory(module, applicationContextProvider);
  }
}
