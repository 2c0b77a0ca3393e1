/*
 * Supplies CityPickerViewModel for dependency injection from providers of CityRepository and
 * AppExecutors. get() and provideInstance() read both providers on each call and construct a new
 * view model. create() only stores the providers, and newCityPickerViewModel() takes ready
 * dependencies.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.repository.CityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CityPickerViewModel_Factory implements Factory<CityPickerViewModel> {
  public final Provider<CityRepository> cityRepositoryProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public CityPickerViewModel_Factory(Provider<CityRepository> cityRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.cityRepositoryProvider = cityRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  /**
   * A new view model is built per call. Whether the repository is shared between instances depends
   * on how its provider is bound.
   */
  @Override
  public CityPickerViewModel get() {
    return provideInstance(cityRepositoryProvider, appExecutorsProvider);
  }

  public static CityPickerViewModel_Factory create(
      Provider<CityRepository> cityRepositoryProvider, Provider<AppExecutors> appExecutorsProvider) {
    return new CityPickerViewModel_Factory(cityRepositoryProvider, appExecutorsProvider);
  }

  public static CityPickerViewModel provideInstance(
      Provider<CityRepository> cityRepositoryProvider, Provider<AppExecutors> appExecutorsProvider) {
    return new CityPickerViewModel(cityRepositoryProvider.get(), appExecutorsProvider.get());
  }

  /**
   * Direct construction for callers that already have the repository and the executors.
   */
  public static CityPickerViewModel newCityPickerViewModel(CityRepository cityRepository,
      AppExecutors appExecutors) {
    return new CityPickerViewModel(cityRepository, appExecutors);
  }
}
