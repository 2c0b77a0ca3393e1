/*
 * Dagger factory for OkHttpSecurityInterceptor, supplying the application, the OAuth repository,
 * the user manager and a Gson instance. The component builds it through create, either with Dagger
 * providers directly or with javax.inject providers that are wrapped first. Each get() resolves
 * all four providers in constructor order and calls newInstance. The factory keeps no instance, so
 * the Singleton scope recorded in the metadata is enforced by the component rather than here.
 */
package com.syvarex.android.util;

import android.app.Application;

import com.google.gson.Gson;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.repository.OAuthRepository;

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
public final class OkHttpSecurityInterceptor_Factory implements Factory<OkHttpSecurityInterceptor> {
  public final Provider<Application> applicationContextProvider;

  public final Provider<OAuthRepository> oAuthRepositoryProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<Gson> gsonProvider;

  public OkHttpSecurityInterceptor_Factory(Provider<Application> applicationContextProvider,
      Provider<OAuthRepository> oAuthRepositoryProvider, Provider<UserManager> userManagerProvider,
      Provider<Gson> gsonProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.oAuthRepositoryProvider = oAuthRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public OkHttpSecurityInterceptor get() {
    // All four dependencies are fetched from their providers on every call; nothing is cached
    // between calls.
    return newInstance(applicationContextProvider.get(), oAuthRepositoryProvider.get(), userManagerProvider.get(), gsonProvider.get());
  }

  public static OkHttpSecurityInterceptor_Factory create(
      javax.inject.Provider<Application> applicationContextProvider,
      javax.inject.Provider<OAuthRepository> oAuthRepositoryProvider,
      javax.inject.Provider<UserManager> userManagerProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    // Providers.asDaggerProvider wraps each javax.inject provider so this overload and the one
    // below produce equivalent factories.
    return new OkHttpSecurityInterceptor_Factory(Providers.asDaggerProvider(applicationContextProvider), Providers.asDaggerProvider(oAuthRepositoryProvider), Providers.asDaggerProvider(userManagerProvider), Providers.asDaggerProvider(gsonProvider));
  }

  public static OkHttpSecurityInterceptor_Factory create(
      Provider<Application> applicationContextProvider,
      Provider<OAuthRepository> oAuthRepositoryProvider, Provider<UserManager> userManagerProvider,
      Provider<Gson> gsonProvider) {
    return new OkHttpSecurityInterceptor_Factory(applicationContextProvider, oAuthRepositoryProvider, userManagerProvider, gsonProvider);
  }

  public static OkHttpSecurityInterceptor newInstance(Application applicationContext,
      OAuthRepository oAuthRepository, UserManager userManager, Gson gson) {
    // newInstance skips the providers entirely, so callers that already hold the four dependencies
    // can build an interceptor directly.
    return new OkHttpSecurityInterceptor(applicationContext, oAuthRepository, userManager, gson);
  }
}
