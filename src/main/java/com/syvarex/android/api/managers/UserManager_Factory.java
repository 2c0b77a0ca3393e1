/*
 * Dagger-generated factory that builds UserManager from three providers. get() asks each provider
 * for its current value and constructs a new UserManager on every call. Keeping a single instance
 * for the @Singleton scope is left to the component using this factory, as ScopeMetadata records.
 * Each construction also replaces UserManager's static current instance.
 */
package com.syvarex.android.api.managers;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.net.CookieManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserManager_Factory implements Factory<UserManager> {
  public final Provider<Gson> gsonProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<CookieManager> cookieManagerProvider;

  public UserManager_Factory(Provider<Gson> gsonProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CookieManager> cookieManagerProvider) {
    this.gsonProvider = gsonProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  // Providers are read in constructor order: Gson, SharedPreferences, CookieManager.
  @Override
  public UserManager get() {
    return newInstance(gsonProvider.get(), sharedPreferencesProvider.get(), cookieManagerProvider.get());
  }

  // Wraps javax.inject providers with Providers.asDaggerProvider, so both create overloads end in
  // the same constructor.
  public static UserManager_Factory create(javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<CookieManager> cookieManagerProvider) {
    return new UserManager_Factory(Providers.asDaggerProvider(gsonProvider), Providers.asDaggerProvider(sharedPreferencesProvider), Providers.asDaggerProvider(cookieManagerProvider));
  }

  public static UserManager_Factory create(Provider<Gson> gsonProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CookieManager> cookieManagerProvider) {
    return new UserManager_Factory(gsonProvider, sharedPreferencesProvider, cookieManagerProvider);
  }

  // Builds directly from given values, bypassing the providers, for callers that already hold
  // them.
  public static UserManager newInstance(Gson gson, SharedPreferences sharedPreferences,
      CookieManager cookieManager) {
    return new UserManager(gson, sharedPreferences, cookieManager);
  }
}
