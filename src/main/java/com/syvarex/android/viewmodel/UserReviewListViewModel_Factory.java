package com.syvarex.android.viewmodel;

import com.syvarex.android.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Returns a new UserReviewListViewModel on each get(), with the repository taken from the provider
 * at that time.
 */
public final class UserReviewListViewModel_Factory implements Factory<UserReviewListViewModel> {
  public final Provider<UserRepository> repositoryProvider;

  public UserReviewListViewModel_Factory(Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserReviewListViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static UserReviewListViewModel provideInstance(Provider<UserRepository> repositoryProvider) {
    return new UserReviewListViewModel(repositoryProvider.get());
  }

  public static UserReviewListViewModel_Factory create(Provider<UserRepository> repositoryProvider) {
    return new UserReviewListViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds the view model directly from a repository the caller already holds.
   */
  public static UserReviewListViewModel newUserReviewListViewModel(UserRepository repository) {
    return new UserReviewListViewModel(repository);
  }
}
