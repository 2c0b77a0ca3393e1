/*
 * Dagger factory for UserLoginInitViewModel. get() resolves the UserRepository provider and builds
 * a new view model, and the static helpers create the factory or build the view model from a
 * resolved repository.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserLoginInitViewModel_Factory implements Factory<UserLoginInitViewModel> {
  public final Provider<UserRepository> repositoryProvider;

  public UserLoginInitViewModel_Factory(Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserLoginInitViewModel get() {
    // Each call builds a fresh view model from a freshly resolved repository.
    return provideInstance(repositoryProvider);
  }

  public static UserLoginInitViewModel provideInstance(Provider<UserRepository> repositoryProvider) {
    return new UserLoginInitViewModel(repositoryProvider.get());
  }

  public static UserLoginInitViewModel_Factory create(Provider<UserRepository> repositoryProvider) {
    return new UserLoginInitViewModel_Factory(repositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold a UserRepository.
   */
  public static UserLoginInitViewModel newUserLoginInitViewModel(UserRepository repository) {
    return new UserLoginInitViewModel(repository);
  }
}
