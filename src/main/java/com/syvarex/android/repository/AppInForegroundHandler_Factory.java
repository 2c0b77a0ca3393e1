/*
 * Dagger factory that creates AppInForegroundHandler from a provider of the Application. get()
 * builds a new handler on each call. The ScopeMetadata annotation records the Singleton scope,
 * which the component applies around this factory. The two create overloads differ only in whether
 * the given provider is a javax.inject one that must be adapted first.
 */
package com.syvarex.android.repository;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppInForegroundHandler_Factory implements Factory<AppInForegroundHandler> {
  public final Provider<Application> applicationContextProvider;

  public AppInForegroundHandler_Factory(Provider<Application> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public AppInForegroundHandler get() {
    return newInstance(applicationContextProvider.get());
  }

  public static AppInForegroundHandler_Factory create(
      javax.inject.Provider<Application> applicationContextProvider) {
    return new AppInForegroundHandler_Factory(Providers.asDaggerProvider(applicationContextProvider));
  }

  public static AppInForegroundHandler_Factory create(
      Provider<Application> applicationContextProvider) {
    return new AppInForegroundHandler_Factory(applicationContextProvider);
  }

  // Constructs the handler directly from an Application, bypassing the stored provider.
  public static AppInForegroundHandler newInstance(Application application) {
    return new AppInForegroundHandler(application);
  }
}
