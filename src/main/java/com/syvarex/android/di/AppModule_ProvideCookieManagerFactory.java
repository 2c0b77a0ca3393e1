/*
 * Builds the CookieManager. get() first resolves a PersistentCookieStore from its provider, then
 * passes it to AppModule.cookieManager(...) and checks the result for null. The two create
 * overloads differ only in the provider type they accept.
 */
package com.syvarex.android.di;

import com.syvarex.android.api.PersistentCookieStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.net.CookieManager;

import unnamed.AppModule;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AppModule_ProvideCookieManagerFactory implements Factory<CookieManager> {
  public final AppModule module;

  /**
   * The store is read only inside get(), so it is resolved each time a CookieManager is built and
   * never when the factory is constructed.
   */
  public final Provider<PersistentCookieStore> persistentCookieStoreProvider;

  public AppModule_ProvideCookieManagerFactory(AppModule module,
      Provider<PersistentCookieStore> persistentCookieStoreProvider) {
    this.module = module;
    this.persistentCookieStoreProvider = persistentCookieStoreProvider;
  }

  @Override
  public CookieManager get() {
    return provideCookieManager(module, persistentCookieStoreProvider.get());
  }

  public static AppModule_ProvideCookieManagerFactory create(AppModule module,
      javax.inject.Provider<PersistentCookieStore> persistentCookieStoreProvider) {
    // Adapts the javax.inject.Provider to Dagger's Provider type and then delegates to the
    // constructor.
    return new AppModule_ProvideCookieManagerFactory(module, Providers.asDaggerProvider(persistentCookieStoreProvider));
  }

  public static AppModule_ProvideCookieManagerFactory create(AppModule module,
      Provider<PersistentCookieStore> persistentCookieStoreProvider) {
    return new AppModule_ProvideCookieManagerFactory(module, persistentCookieStoreProvider);
  }

  public static CookieManager provideCookieManager(AppModule instance,
      PersistentCookieStore persistentCookieStore) {
    return Preconditions.checkNotNullFromProvides(instance.cookieManager(persistentCookieStore));
  }
}
