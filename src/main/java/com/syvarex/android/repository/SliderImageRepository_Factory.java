/*
 * Builds SliderImageRepository instances for injection from three providers: the service, the
 * executors and the city repository. get() resolves each provider once and passes the values to a
 * new repository, so every call returns a fresh instance. create builds the factory, and
 * newSliderImageRepository builds a repository from ready instances.
 */
package com.syvarex.android.repository;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.TelvoTecService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SliderImageRepository_Factory implements Factory<SliderImageRepository> {
  public final Provider<TelvoTecService> telvoTecServiceProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<CityRepository> cityRepositoryProvider;

  public SliderImageRepository_Factory(Provider<TelvoTecService> telvoTecServiceProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<CityRepository> cityRepositoryProvider) {
    this.telvoTecServiceProvider = telvoTecServiceProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.cityRepositoryProvider = cityRepositoryProvider;
  }

  @Override
  public SliderImageRepository get() {
    return provideInstance(telvoTecServiceProvider, appExecutorsProvider, cityRepositoryProvider);
  }

  public static SliderImageRepository_Factory create(
      Provider<TelvoTecService> telvoTecServiceProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<CityRepository> cityRepositoryProvider) {
    return new SliderImageRepository_Factory(telvoTecServiceProvider, appExecutorsProvider, cityRepositoryProvider);
  }

  public static SliderImageRepository newSliderImageRepository(TelvoTecService telvoTecService,
      AppExecutors appExecutors, CityRepository cityRepository) {
    return new SliderImageRepository(telvoTecService, appExecutors, cityRepository);
  }

  /**
   * Provider values are passed in the repository constructor's order: service, then executors,
   * then city repository.
   */
  public static SliderImageRepository provideInstance(
      Provider<TelvoTecService> telvoTecServiceProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<CityRepository> cityRepositoryProvider) {
    return new SliderImageRepository(telvoTecServiceProvider.get(), appExecutorsProvider.get(), cityRepositoryProvider.get());
  }
}
