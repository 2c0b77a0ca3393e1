/*
 * Dagger factory for UserForgotPasswordThirdStepViewModel. get() resolves UserRepository from the
 * stored Provider and passes it to the view model's constructor. The static create builds the
 * factory, and the new... helper builds the view model from a repository the caller already holds.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserForgotPasswordThirdStepViewModel_Factory implements Factory<UserForgotPasswordThirdStepViewModel> {
  public final Provider<UserRepository> repositoryProvider;

  public UserForgotPasswordThirdStepViewModel_Factory(Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserForgotPasswordThirdStepViewModel get() {
    // Each call resolves the provider again and builds a new view model; whether the repository
    // instance is shared depends on the provider's binding.
    return provideInstance(repositoryProvider);
  }

  public static UserForgotPasswordThirdStepViewModel provideInstance(
      Provider<UserRepository> repositoryProvider) {
    return new UserForgotPasswordThirdStepViewModel(repositoryProvider.get());
  }

  public static UserForgotPasswordThirdStepViewModel_Factory create(
      Provider<UserRepository> repositoryProvider) {
    return new UserForgotPasswordThirdStepViewModel_Factory(repositoryProvider);
  }

  /**
   * Skips the Provider and constructs directly from an already-resolved repository.
   */
  public static UserForgotPasswordThirdStepViewModel newUserForgotPasswordThirdStepViewModel(
      UserRepository repository) {
    return new UserForgotPasswordThirdStepViewModel(repository);
  }
}
