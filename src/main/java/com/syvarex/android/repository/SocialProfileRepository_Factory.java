/*
 * Dagger factory for SocialProfileRepository. It holds seven providers, one per constructor
 * parameter, and resolves them only when get() is called, so creating the factory builds none of
 * the dependencies.
 */
package com.syvarex.android.repository;

import android.app.Application;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.RxJavaSocialMediaService;
import com.syvarex.android.api.RxJavaSocialTelvoTecService;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.db.TelvotecDatabase;

import dagger.internal.Factory;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class SocialProfileRepository_Factory implements Factory<SocialProfileRepository> {
  /**
   * Every provider field is final, assigned once in the constructor and read only in get().
   */
  private final Provider<Application> applicationProvider;

  private final Provider<AppExecutors> executorsProvider;

  private final Provider<TelvotecDatabase> databaseProvider;

  private final Provider<RxJavaSocialTelvoTecService> telvoTecServiceProvider;

  private final Provider<RxJavaSocialMediaService> socialMediaServiceProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<BoxStore> boxStoreProvider;

  public SocialProfileRepository_Factory(Provider<Application> applicationProvider,
      Provider<AppExecutors> executorsProvider, Provider<TelvotecDatabase> databaseProvider,
      Provider<RxJavaSocialTelvoTecService> telvoTecServiceProvider,
      Provider<RxJavaSocialMediaService> socialMediaServiceProvider,
      Provider<UserManager> userManagerProvider, Provider<BoxStore> boxStoreProvider) {
    this.applicationProvider = applicationProvider;
    this.executorsProvider = executorsProvider;
    this.databaseProvider = databaseProvider;
    this.telvoTecServiceProvider = telvoTecServiceProvider;
    this.socialMediaServiceProvider = socialMediaServiceProvider;
    this.userManagerProvider = userManagerProvider;
    this.boxStoreProvider = boxStoreProvider;
  }

  @Override
  public SocialProfileRepository get() {
    // Each get() resolves all seven providers and passes them by position, so their order must
    // match the repository constructor exactly: application, executors, database, the two social
    // services, user manager, box store. A new repository is built on every call, so no instance
    // is shared unless the component scopes it.
    return new SocialProfileRepository(applicationProvider.get(), executorsProvider.get(), databaseProvider.get(), telvoTecServiceProvider.get(), socialMediaServiceProvider.get(), userManagerProvider.get(), boxStoreProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the providers in the same order. It stores them
   * and resolves none until get() is called.
   */
  public static SocialProfileRepository_Factory create(
      Provider<Application> applicationProvider, Provider<AppExecutors> executorsProvider,
      Provider<TelvotecDatabase> databaseProvider,
      Provider<RxJavaSocialTelvoTecService> telvoTecServiceProvider,
      Provider<RxJavaSocialMediaService> socialMediaServiceProvider,
      Provider<UserManager> userManagerProvider, Provider<BoxStore> boxStoreProvider) {
    return new SocialProfileRepository_Factory(applicationProvider, executorsProvider, databaseProvider, telvoTecServiceProvider, socialMediaServiceProvider, userManagerProvider, boxStoreProvider);
  }
}
