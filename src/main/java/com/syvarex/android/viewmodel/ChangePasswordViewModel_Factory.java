/*
 * Supplies ChangePasswordViewModel for dependency injection from a UserRepository provider. get()
 * and provideInstance() read the provider each time and build a new view model, create() wraps the
 * provider, and newChangePasswordViewModel() takes a repository directly.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordViewModel_Factory implements Factory<ChangePasswordViewModel> {
  public final Provider<UserRepository> userRepositoryProvider;

  public ChangePasswordViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Returns a new view model on every call.
   */
  @Override
  public ChangePasswordViewModel get() {
    return provideInstance(userRepositoryProvider);
  }

  public static ChangePasswordViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new ChangePasswordViewModel_Factory(userRepositoryProvider);
  }

  public static ChangePasswordViewModel provideInstance(
      Provider<UserRepository> userRepositoryProvider) {
    return new ChangePasswordViewModel(userRepositoryProvider.get());
  }

  public static ChangePasswordViewModel newChangePasswordViewModel(
      UserRepository userRepository) {
    return new ChangePasswordViewModel(userRepository);
  }
}
