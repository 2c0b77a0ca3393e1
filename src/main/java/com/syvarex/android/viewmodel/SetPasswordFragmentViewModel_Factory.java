/*
 * Dagger factory for SetPasswordFragmentViewModel. It keeps a UserRepository provider and resolves
 * it on each get(), so every call builds a new view model.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetPasswordFragmentViewModel_Factory implements Factory<SetPasswordFragmentViewModel> {
  public final Provider<UserRepository> repositoryProvider;

  public SetPasswordFragmentViewModel_Factory(Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SetPasswordFragmentViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static SetPasswordFragmentViewModel_Factory create(
      Provider<UserRepository> repositoryProvider) {
    return new SetPasswordFragmentViewModel_Factory(repositoryProvider);
  }

  /**
   * Takes a repository that is already resolved, bypassing the provider.
   */
  public static SetPasswordFragmentViewModel newSetPasswordFragmentViewModel(
      UserRepository userRepository) {
    return new SetPasswordFragmentViewModel(userRepository);
  }

  /**
   * Resolves the provider once per call and passes the result to the constructor.
   */
  public static SetPasswordFragmentViewModel provideInstance(
      Provider<UserRepository> repositoryProvider) {
    return new SetPasswordFragmentViewModel(repositoryProvider.get());
  }
}
