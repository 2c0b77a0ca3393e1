/*
 * Dagger factory for UserProfileViewModel. get() resolves the UserRepository provider and
 * constructs the view model, which starts its profile load right away. The static helpers create
 * the factory or build directly.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserProfileViewModel_Factory implements Factory<UserProfileViewModel> {
  public final Provider<UserRepository> repositoryProvider;

  public UserProfileViewModel_Factory(Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserProfileViewModel get() {
    // Each get() builds a new view model, and so triggers a new profile fetch.
    return provideInstance(repositoryProvider);
  }

  public static UserProfileViewModel provideInstance(Provider<UserRepository> repositoryProvider) {
    return new UserProfileViewModel(repositoryProvider.get());
  }

  public static UserProfileViewModel_Factory create(Provider<UserRepository> repositoryProvider) {
    return new UserProfileViewModel_Factory(repositoryProvider);
  }

  /**
   * Direct construction from a resolved repository; the profile is fetched as well.
   */
  public static UserProfileViewModel newUserProfileViewModel(UserRepository repository) {
    return new UserProfileViewModel(repository);
  }
}
