/*
 * Dagger factory for UserImagesViewModel. get() resolves the VendorRepository provider and
 * constructs the view model, and the static helpers build either the factory or the view model
 * directly.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.repository.VendorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserImagesViewModel_Factory implements Factory<UserImagesViewModel> {
  public final Provider<VendorRepository> repositoryProvider;

  public UserImagesViewModel_Factory(Provider<VendorRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserImagesViewModel get() {
    // Resolves the provider on every call, so each get() returns a new view model.
    return provideInstance(repositoryProvider);
  }

  public static UserImagesViewModel provideInstance(Provider<VendorRepository> repositoryProvider) {
    return new UserImagesViewModel(repositoryProvider.get());
  }

  public static UserImagesViewModel_Factory create(Provider<VendorRepository> repositoryProvider) {
    return new UserImagesViewModel_Factory(repositoryProvider);
  }

  /**
   * Constructs from a repository the caller already holds, without a Provider.
   */
  public static UserImagesViewModel newUserImagesViewModel(VendorRepository repository) {
    return new UserImagesViewModel(repository);
  }
}
