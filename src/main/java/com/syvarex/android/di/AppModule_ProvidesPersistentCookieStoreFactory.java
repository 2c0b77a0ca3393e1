/*
 * Supplies PersistentCookieStore by passing the Application from its provider to the AppModule's
 * providesPersistentCookieStore and refusing a null result. The factory holds no store of its own,
 * so every get() calls the module again. Keeping one store for the app relies on the Singleton
 * scope named in the metadata being applied where the factory is used.
 */
package com.syvarex.android.di;

import android.app.Application;

import com.syvarex.android.api.PersistentCookieStore;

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
public final class AppModule_ProvidesPersistentCookieStoreFactory implements Factory<PersistentCookieStore> {
  private final AppModule module;

  private final Provider<Application> applicationContextProvider;

  public AppModule_ProvidesPersistentCookieStoreFactory(AppModule module,
      Provider<Application> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public PersistentCookieStore get() {
    // The application provider is queried each time, before the module call.
    return providesPersistentCookieStore(module, applicationContextProvider.get());
  }

  public static AppModule_ProvidesPersistentCookieStoreFactory create(AppModule module,
      javax.inject.Provider<Application> applicationContextProvider) {
    // Wraps the javax.inject provider for the Dagger-typed field.
    return new AppModule_ProvidesPersistentCookieStoreFactory(module, Providers.asDaggerProvider(applicationContextProvider));
  }

  public static PersistentCookieStore providesPersistentCookieStore(AppModule instance,
      Application applicationContext) {
    // NullPointerException is thrown here if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesPersistentCookieStore(applicationContext));
  }

  public static AppModule_ProvidesPersistentCookieStoreFactory create(AppModule module,
      Provider<Application> applicationContextProvider) {
    return new AppModule_ProvidesPersistentCookieStoreFactory(module, applicationContextProvider);
  }
}
