/*
 * Dagger factory for UserRegisterViewModel. It stores a UserRepository provider and an
 * AppExecutors provider. get() resolves both and passes them to the constructor in that order, and
 * the static helpers create the factory or build the view model from resolved instances.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRegisterViewModel_Factory implements Factory<UserRegisterViewModel> {
  public final Provider<UserRepository> repositoryProvider;

  /**
   * Supplies the executors whose diskIO pool the view model uses for registration.
   */
  public final Provider<AppExecutors> executorsProvider;

  public UserRegisterViewModel_Factory(Provider<UserRepository> repositoryProvider,
      Provider<AppExecutors> executorsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.executorsProvider = executorsProvider;
  }

  @Override
  public UserRegisterViewModel get() {
    // A new view model is built on each call, with both providers resolved again.
    return provideInstance(repositoryProvider, executorsProvider);
  }

  public static UserRegisterViewModel provideInstance(Provider<UserRepository> repositoryProvider,
      Provider<AppExecutors> executorsProvider) {
    // The argument order matches the constructor: the repository first, then the executors.
    return new UserRegisterViewModel(repositoryProvider.get(), executorsProvider.get());
  }

  public static UserRegisterViewModel_Factory create(Provider<UserRepository> repositoryProvider,
      Provider<AppExecutors> executorsProvider) {
    return new UserRegisterViewModel_Factory(repositoryProvider, executorsProvider);
  }

  /**
   * Builds the view model from instances the caller already holds, skipping both Providers.
   */
  public static UserRegisterViewModel newUserRegisterViewModel(UserRepository repository,
      AppExecutors executors) {
    return new UserRegisterViewModel(repository, executors);
  }
}
