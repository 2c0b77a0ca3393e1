/*
 * Dagger factory for UserLoginWithCellphoneAndPassViewModel. get() resolves the UserRepository
 * provider and passes it to the constructor. The static helpers offer factory creation and direct
 * construction from a repository.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserLoginWithCellphoneAndPassViewModel_Factory implements Factory<UserLoginWithCellphoneAndPassViewModel> {
  public final Provider<UserRepository> repositoryProvider;

  public UserLoginWithCellphoneAndPassViewModel_Factory(
      Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserLoginWithCellphoneAndPassViewModel get() {
    // A new view model is built each time get() is called.
    return provideInstance(repositoryProvider);
  }

  public static UserLoginWithCellphoneAndPassViewModel provideInstance(
      Provider<UserRepository> repositoryProvider) {
    // The provider is resolved here, at construction time, not when the factory is created.
    return new UserLoginWithCellphoneAndPassViewModel(repositoryProvider.get());
  }

  public static UserLoginWithCellphoneAndPassViewModel_Factory create(
      Provider<UserRepository> repositoryProvider) {
    return new UserLoginWithCellphoneAndPassViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds the view model without a Provider, from a repository already at hand.
   */
  public static UserLoginWithCellphoneAndPassViewModel newUserLoginWithCellphoneAndPassViewModel(
      UserRepository repository) {
    return new UserLoginWithCellphoneAndPassViewModel(repository);
  }
}
