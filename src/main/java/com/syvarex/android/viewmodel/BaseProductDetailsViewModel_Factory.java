/*
 * Supplies BaseProductDetailsViewModel for dependency injection from providers of
 * VendorRepository, AppExecutors and Application. get() and provideInstance() read each provider
 * on every call and construct a new view model. create() just stores the providers, and
 * newBaseProductDetailsViewModel() accepts ready objects.
 */
package com.syvarex.android.viewmodel;

import android.app.Application;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.repository.VendorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseProductDetailsViewModel_Factory
    implements Factory<BaseProductDetailsViewModel> {
  public final Provider<VendorRepository> vendorRepositoryProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<Application> applicationProvider;

  public BaseProductDetailsViewModel_Factory(
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<Application> applicationProvider) {
    this.vendorRepositoryProvider = vendorRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call returns a new view model. Sharing of the repository or executors depends only on how
   * their providers are bound.
   */
  @Override
  public BaseProductDetailsViewModel get() {
    return provideInstance(vendorRepositoryProvider, appExecutorsProvider, applicationProvider);
  }

  public static BaseProductDetailsViewModel_Factory create(
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<Application> applicationProvider) {
    return new BaseProductDetailsViewModel_Factory(
        vendorRepositoryProvider, appExecutorsProvider, applicationProvider);
  }

  /**
   * Arguments are passed in the constructor's order: repository, executors, Application.
   */
  public static BaseProductDetailsViewModel provideInstance(
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<Application> applicationProvider) {
    return new BaseProductDetailsViewModel(
        vendorRepositoryProvider.get(), appExecutorsProvider.get(), applicationProvider.get());
  }

  /**
   * Direct construction for callers that already hold the three dependencies.
   */
  public static BaseProductDetailsViewModel newBaseProductDetailsViewModel(
      VendorRepository vendorRepository, AppExecutors appExecutors,
      Application application) {
    return new BaseProductDetailsViewModel(vendorRepository, appExecutors, application);
  }
}
