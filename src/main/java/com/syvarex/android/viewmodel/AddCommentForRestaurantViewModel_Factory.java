/*
 * Builds AddCommentForRestaurantViewModel instances for Dagger. The factory keeps a provider for
 * the vendor repository, and get() reads a repository from it and passes that to the view model's
 * constructor. The static helpers build the same view model without a factory instance, either
 * from a provider or from a repository the caller already holds.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.repository.VendorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddCommentForRestaurantViewModel_Factory implements Factory<AddCommentForRestaurantViewModel> {
  public final Provider<VendorRepository> vendorRepositoryProvider;

  public AddCommentForRestaurantViewModel_Factory(
      Provider<VendorRepository> vendorRepositoryProvider) {
    this.vendorRepositoryProvider = vendorRepositoryProvider;
  }

  @Override
  public AddCommentForRestaurantViewModel get() {
    // Each call constructs a new view model; the factory caches nothing.
    return provideInstance(vendorRepositoryProvider);
  }

  public static AddCommentForRestaurantViewModel_Factory create(
      Provider<VendorRepository> vendorRepositoryProvider) {
    return new AddCommentForRestaurantViewModel_Factory(vendorRepositoryProvider);
  }

  public static AddCommentForRestaurantViewModel provideInstance(
      Provider<VendorRepository> vendorRepositoryProvider) {
    // The provider is read only when an instance is requested, not when the factory is created.
    return new AddCommentForRestaurantViewModel(vendorRepositoryProvider.get());
  }

  public static AddCommentForRestaurantViewModel newAddCommentForRestaurantViewModel(
      VendorRepository vendorRepository) {
    return new AddCommentForRestaurantViewModel(vendorRepository);
  }
}
