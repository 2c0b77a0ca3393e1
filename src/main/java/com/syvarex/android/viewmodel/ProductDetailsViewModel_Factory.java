/*
 * Supplies ProductDetailsViewModel instances from three Providers: vendor repository, executors
 * and the Application. get() forwards to provideInstance, which resolves each Provider on every
 * call and constructs a new view model. create builds the factory, and newProductDetailsViewModel
 * takes values already resolved. Arguments are positional, so their order must match the view
 * model constructor.
 */
package com.syvarex.android.viewmodel;

import android.app.Application;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.repository.VendorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductDetailsViewModel_Factory implements Factory<ProductDetailsViewModel> {
  /**
   * Held unresolved until an instance is built.
   */
  public final Provider<VendorRepository> vendorRepositoryProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<Application> applicationProvider;

  public ProductDetailsViewModel_Factory(Provider<VendorRepository> vendorRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<Application> applicationProvider) {
    this.vendorRepositoryProvider = vendorRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ProductDetailsViewModel get() {
    return provideInstance(vendorRepositoryProvider, appExecutorsProvider, applicationProvider);
  }

  public static ProductDetailsViewModel_Factory create(
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<Application> applicationProvider) {
    return new ProductDetailsViewModel_Factory(vendorRepositoryProvider, appExecutorsProvider, applicationProvider);
  }

  public static ProductDetailsViewModel newProductDetailsViewModel(
      VendorRepository vendorRepository, AppExecutors appExecutors, Application application) {
    return new ProductDetailsViewModel(vendorRepository, appExecutors, application);
  }

  public static ProductDetailsViewModel provideInstance(
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<Application> applicationProvider) {
    // One get() per Provider for each new instance.
    return new ProductDetailsViewModel(vendorRepositoryProvider.get(), appExecutorsProvider.get(), applicationProvider.get());
  }
}
