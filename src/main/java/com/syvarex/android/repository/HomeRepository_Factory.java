/*
 * Dagger factory for HomeRepository that keeps providers for the service and the executors. get()
 * delegates to provideInstance(), which reads both providers and passes their values to the
 * constructor; create() builds the factory from providers, and newHomeRepository() constructs from
 * ready values.
 */
package com.syvarex.android.repository;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.RxjavaTelvoTecService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeRepository_Factory implements Factory<HomeRepository> {
  public final Provider<RxjavaTelvoTecService> telvoTecServiceProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  /**
   * Storing providers defers resolving the service and executors until get() is called.
   */
  public HomeRepository_Factory(Provider<RxjavaTelvoTecService> telvoTecServiceProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.telvoTecServiceProvider = telvoTecServiceProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public HomeRepository get() {
    return provideInstance(telvoTecServiceProvider, appExecutorsProvider);
  }

  public static HomeRepository_Factory create(
      Provider<RxjavaTelvoTecService> telvoTecServiceProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new HomeRepository_Factory(telvoTecServiceProvider, appExecutorsProvider);
  }

  public static HomeRepository provideInstance(
      Provider<RxjavaTelvoTecService> telvoTecServiceProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    // Every call returns a new repository.
    return new HomeRepository(telvoTecServiceProvider.get(), appExecutorsProvider.get());
  }

  public static HomeRepository newHomeRepository(RxjavaTelvoTecService telvoTecService,
      AppExecutors appExecutors) {
    return new HomeRepository(telvoTecService, appExecutors);
  }
}
