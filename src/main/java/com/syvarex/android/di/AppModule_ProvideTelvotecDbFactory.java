/*
 * Supplies TelvotecDatabase by handing the Application from its provider to the AppModule's
 * provideTelvotecDb and returning the module's result after a null check. Two create overloads
 * accept either javax.inject or Dagger providers and converge on one constructor.
 */
package com.syvarex.android.di;

import android.app.Application;

import com.syvarex.android.db.TelvotecDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import unnamed.AppModule;

/**
 * Factory for TelvotecDatabase. Every get() calls the module afresh. Keeping a single database
 * object relies on the Singleton scope being applied outside this class.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AppModule_ProvideTelvotecDbFactory implements Factory<TelvotecDatabase> {
  private final AppModule module;

  private final Provider<Application> applicationContextProvider;

  public AppModule_ProvideTelvotecDbFactory(AppModule module,
      Provider<Application> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public TelvotecDatabase get() {
    // The Application is resolved first and only then passed to the module; an exception from
    // either step propagates out of get().
    return provideTelvotecDb(module, applicationContextProvider.get());
  }

  public static AppModule_ProvideTelvotecDbFactory create(AppModule module,
      javax.inject.Provider<Application> applicationContextProvider) {
    // Wrapping via Providers.asDaggerProvider lets a plain javax.inject provider fill the
    // Dagger-typed field.
    return new AppModule_ProvideTelvotecDbFactory(module, Providers.asDaggerProvider(applicationContextProvider));
  }

  public static TelvotecDatabase provideTelvotecDb(AppModule instance,
      Application applicationContext) {
    // checkNotNullFromProvides throws NullPointerException when provideTelvotecDb returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideTelvotecDb(applicationContext));
  }

  public static AppModule_ProvideTelvotecDbFactory create(AppModule module,
      Provider<Application> applicationContextProvider) {
    return new AppModule_ProvideTelvotecDbFactory(module, applicationContextProvider);
  }
}
