/*
 * Creates RestaurantIntroduceViewModel instances through Dagger's Factory interface, using one
 * provider for the repository. get and provideInstance resolve the provider and build a new view
 * model on every call, and newRestaurantIntroduceViewModel takes a repository that is already
 * resolved.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.repository.VendorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestaurantIntroduceViewModel_Factory implements Factory<RestaurantIntroduceViewModel> {
  public final Provider<VendorRepository> repositoryProvider;

  public RestaurantIntroduceViewModel_Factory(Provider<VendorRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RestaurantIntroduceViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static RestaurantIntroduceViewModel_Factory create(
      Provider<VendorRepository> repositoryProvider) {
    return new RestaurantIntroduceViewModel_Factory(repositoryProvider);
  }

  public static RestaurantIntroduceViewModel newRestaurantIntroduceViewModel(
      VendorRepository repository) {
    return new RestaurantIntroduceViewModel(repository);
  }

  /**
   * Calls get on the repository provider once per view model built.
   */
  public static RestaurantIntroduceViewModel provideInstance(
      Provider<VendorRepository> repositoryProvider) {
    return new RestaurantIntroduceViewModel(repositoryProvider.get());
  }
}
