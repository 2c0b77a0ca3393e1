/*
 * Dagger factory that creates OAuthRepository from five providers: the OAuth service, the
 * Application, UserManager, the persistent cookie store and SharedPreferences. get() resolves them
 * in constructor order and calls newInstance, which runs the OAuthRepository constructor. That
 * constructor reads the saved time offset and loads the client credentials, so each get() repeats
 * that work. The Singleton scope recorded in ScopeMetadata is applied by the component around this
 * factory.
 */
package com.syvarex.android.repository;

import android.app.Application;
import android.content.SharedPreferences;

import com.syvarex.android.api.OAuthTelvoTecService;
import com.syvarex.android.api.PersistentCookieStore;
import com.syvarex.android.api.managers.UserManager;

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
public final class OAuthRepository_Factory implements Factory<OAuthRepository> {
  // These field names differ from the constructor's parameter names; only the position of each
  // argument matters when calling newInstance.
  public final Provider<OAuthTelvoTecService> oAuthTelvoTecServiceProvider;

  public final Provider<Application> applicationContextProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<PersistentCookieStore> myCookieStoreProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public OAuthRepository_Factory(
      Provider<OAuthTelvoTecService> oAuthTelvoTecServiceProvider,
      Provider<Application> applicationContextProvider,
      Provider<UserManager> userManagerProvider,
      Provider<PersistentCookieStore> myCookieStoreProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.oAuthTelvoTecServiceProvider = oAuthTelvoTecServiceProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.userManagerProvider = userManagerProvider;
    this.myCookieStoreProvider = myCookieStoreProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public OAuthRepository get() {
    // Every call builds a new repository, which reloads the credentials into the static fields
    // that all instances share.
    return newInstance(oAuthTelvoTecServiceProvider.get(), applicationContextProvider.get(), userManagerProvider.get(), myCookieStoreProvider.get(), sharedPreferencesProvider.get());
  }

  // Adapts each javax.inject provider with Providers.asDaggerProvider before storing it.
  public static OAuthRepository_Factory create(
      javax.inject.Provider<OAuthTelvoTecService> oAuthTelvoTecServiceProvider,
      javax.inject.Provider<Application> applicationContextProvider,
      javax.inject.Provider<UserManager> userManagerProvider,
      javax.inject.Provider<PersistentCookieStore> myCookieStoreProvider,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
    return new OAuthRepository_Factory(Providers.asDaggerProvider(oAuthTelvoTecServiceProvider), Providers.asDaggerProvider(applicationContextProvider), Providers.asDaggerProvider(userManagerProvider), Providers.asDaggerProvider(myCookieStoreProvider), Providers.asDaggerProvider(sharedPreferencesProvider));
  }

  public static OAuthRepository_Factory create(
      Provider<OAuthTelvoTecService> oAuthTelvoTecServiceProvider,
      Provider<Application> applicationContextProvider,
      Provider<UserManager> userManagerProvider,
      Provider<PersistentCookieStore> myCookieStoreProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new OAuthRepository_Factory(oAuthTelvoTecServiceProvider, applicationContextProvider, userManagerProvider, myCookieStoreProvider, sharedPreferencesProvider);
  }

  // The first call here loads the OAuthRepository class and so runs its static block, which loads
  // the native library that the credential and key methods need.
  public static OAuthRepository newInstance(OAuthTelvoTecService service, Application application,
      UserManager userManager, PersistentCookieStore cookieStore, SharedPreferences preferences) {
    return new OAuthRepository(service, application, userManager, cookieStore, preferences);
  }
}
