/*
 * Builds AddressRepository for dependency injection. It holds one Provider per constructor
 * argument, and each get() resolves every provider and calls the constructor with the values in
 * the same order. The class keeps no instance of its own, so each get() yields a new repository.
 * The static create and newAddressRepository build either the factory or the repository directly
 * from values the caller already holds.
 */
package com.syvarex.android.repository;

import android.app.Application;
import android.content.SharedPreferences;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.RxjavaTelvoTecService;
import com.syvarex.android.api.TelvoTecService;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.db.AddressDao;
import com.syvarex.android.db.TelvotecDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressRepository_Factory implements Factory<AddressRepository> {
  /**
   * Providers are stored unresolved; nothing is fetched from them until get() runs.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<RxjavaTelvoTecService> rxjavaServiceProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<AddressDao> addressDaoProvider;

  private final Provider<TelvotecDatabase> databaseProvider;

  private final Provider<TelvoTecService> serviceProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<UserManager> userManagerProvider;

  /**
   * The parameters follow the repository constructor's order, which provideInstance passes on by
   * position.
   */
  public AddressRepository_Factory(Provider<Application> applicationProvider,
      Provider<RxjavaTelvoTecService> rxjavaServiceProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<AddressDao> addressDaoProvider,
      Provider<TelvotecDatabase> databaseProvider, Provider<TelvoTecService> serviceProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<UserManager> userManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.rxjavaServiceProvider = rxjavaServiceProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.addressDaoProvider = addressDaoProvider;
    this.databaseProvider = databaseProvider;
    this.serviceProvider = serviceProvider;
    this.preferencesProvider = preferencesProvider;
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * Delegates to provideInstance, so every call constructs a repository that also registers its
   * own login observer.
   */
  @Override
  public AddressRepository get() {
    return provideInstance(applicationProvider, rxjavaServiceProvider, appExecutorsProvider, addressDaoProvider, databaseProvider, serviceProvider, preferencesProvider, userManagerProvider);
  }

  /**
   * A static wrapper around the constructor that performs no checks on the providers.
   */
  public static AddressRepository_Factory create(Provider<Application> applicationProvider,
      Provider<RxjavaTelvoTecService> rxjavaServiceProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<AddressDao> addressDaoProvider,
      Provider<TelvotecDatabase> databaseProvider, Provider<TelvoTecService> serviceProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<UserManager> userManagerProvider) {
    return new AddressRepository_Factory(applicationProvider, rxjavaServiceProvider, appExecutorsProvider, addressDaoProvider, databaseProvider, serviceProvider, preferencesProvider, userManagerProvider);
  }

  /**
   * Skips the providers and passes ready values straight to the constructor, keeping its argument
   * order.
   */
  public static AddressRepository newAddressRepository(Application application,
      RxjavaTelvoTecService rxjavaService, AppExecutors appExecutors, AddressDao AddressDao,
      TelvotecDatabase db, TelvoTecService telvoTecService, SharedPreferences preferences,
      UserManager userManager) {
    return new AddressRepository(application, rxjavaService, appExecutors, AddressDao, db, telvoTecService, preferences, userManager);
  }

  /**
   * Resolves each provider with get() only here, in constructor-argument order, so any dependency
   * a provider builds is created when the repository is, not when the factory is.
   */
  public static AddressRepository provideInstance(
      Provider<Application> applicationProvider, Provider<RxjavaTelvoTecService> rxjavaServiceProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<AddressDao> addressDaoProvider,
      Provider<TelvotecDatabase> databaseProvider, Provider<TelvoTecService> serviceProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<UserManager> userManagerProvider) {
    return new AddressRepository(applicationProvider.get(), rxjavaServiceProvider.get(), appExecutorsProvider.get(), addressDaoProvider.get(), databaseProvider.get(), serviceProvider.get(), preferencesProvider.get(), userManagerProvider.get());
  }
}
