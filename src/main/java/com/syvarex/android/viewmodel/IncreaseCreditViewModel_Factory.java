/*
 * Creates IncreaseCreditViewModel instances for injection from a UserRepository provider and an
 * AppExecutors provider. get() passes both to provideInstance, which pulls one value from each and
 * builds a new view model per call. create wraps the providers in a factory, and
 * newIncreaseCreditViewModel accepts ready instances.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IncreaseCreditViewModel_Factory implements Factory<IncreaseCreditViewModel> {
  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public IncreaseCreditViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public IncreaseCreditViewModel get() {
    return provideInstance(userRepositoryProvider, appExecutorsProvider);
  }

  public static IncreaseCreditViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new IncreaseCreditViewModel_Factory(userRepositoryProvider, appExecutorsProvider);
  }

  public static IncreaseCreditViewModel provideInstance(
      Provider<UserRepository> userRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    // The constructor takes the repository first and the executors second, the reverse of
    // CouponViewModel's order, so arguments must follow this sequence.
    return new IncreaseCreditViewModel(userRepositoryProvider.get(), appExecutorsProvider.get());
  }

  public static IncreaseCreditViewModel newIncreaseCreditViewModel(UserRepository repository,
      AppExecutors executors) {
    return new IncreaseCreditViewModel(repository, executors);
  }
}
