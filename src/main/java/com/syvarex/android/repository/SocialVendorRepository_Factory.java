/*
 * Dagger factory for SocialVendorRepository. It keeps seven providers and resolves them only
 * inside get(), so no dependency is built when the factory is created. Unlike the profile factory,
 * it takes SharedPreferences instead of the database.
 */
package com.syvarex.android.repository;

import android.app.Application;
import android.content.SharedPreferences;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.RxJavaSocialMediaService;
import com.syvarex.android.api.RxJavaSocialTelvoTecService;
import com.syvarex.android.api.managers.UserManager;

import dagger.internal.Factory;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class SocialVendorRepository_Factory implements Factory<SocialVendorRepository> {
  /**
   * Every provider field is final, assigned once in the constructor and read only in get().
   * Executors come first here, not application as in the profile factory.
   */
  private final Provider<AppExecutors> executorsProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RxJavaSocialTelvoTecService> telvoTecServiceProvider;

  private final Provider<RxJavaSocialMediaService> socialMediaServiceProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<BoxStore> boxStoreProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public SocialVendorRepository_Factory(Provider<AppExecutors> executorsProvider,
      Provider<Application> applicationProvider,
      Provider<RxJavaSocialTelvoTecService> telvoTecServiceProvider,
      Provider<RxJavaSocialMediaService> socialMediaServiceProvider,
      Provider<UserManager> userManagerProvider, Provider<BoxStore> boxStoreProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.executorsProvider = executorsProvider;
    this.applicationProvider = applicationProvider;
    this.telvoTecServiceProvider = telvoTecServiceProvider;
    this.socialMediaServiceProvider = socialMediaServiceProvider;
    this.userManagerProvider = userManagerProvider;
    this.boxStoreProvider = boxStoreProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SocialVendorRepository get() {
    // Arguments are positional and must match the constructor order: executors, application, the
    // two social services, user manager, box store, preferences. Swapping two providers of the
    // same type would still compile but would pass the wrong instance. Each call resolves every
    // provider anew and builds a new repository.
    return new SocialVendorRepository(executorsProvider.get(), applicationProvider.get(), telvoTecServiceProvider.get(), socialMediaServiceProvider.get(), userManagerProvider.get(), boxStoreProvider.get(), preferencesProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same parameter order. It only wraps the
   * providers and calls none of them.
   */
  public static SocialVendorRepository_Factory create(Provider<AppExecutors> executorsProvider,
      Provider<Application> applicationProvider,
      Provider<RxJavaSocialTelvoTecService> telvoTecServiceProvider,
      Provider<RxJavaSocialMediaService> socialMediaServiceProvider,
      Provider<UserManager> userManagerProvider, Provider<BoxStore> boxStoreProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new SocialVendorRepository_Factory(executorsProvider, applicationProvider, telvoTecServiceProvider, socialMediaServiceProvider, userManagerProvider, boxStoreProvider, preferencesProvider);
  }
}
